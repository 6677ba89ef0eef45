/*
 * Field-less singleton PhoneRequest; it carries no parameters.
 */
package app.club15.watch.sync.round

import kotlinx.serialization.Serializable

@Serializable
internal object GetWatchSourceIdRequest : PhoneRequest()

/*
 * Field-less singleton WatchResponse, so every instance serializes the same way.
 */
package app.club15.watch.sync.round

import kotlinx.serialization.Serializable

@Serializable
internal object ActiveRoundsResponse : WatchResponse()

/*
 * PhoneRequest that names a round by a plain String id.
 */
package app.club15.watch.sync.round

import kotlinx.serialization.Serializable

@Serializable
internal data class GetLastExternalTransactionRequest(val roundId: String) : PhoneRequest()

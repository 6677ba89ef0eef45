/*
 * WatchResponse whose transaction id is a nullable RoundId, so it may hold none.
 */
package app.club15.watch.sync.round

import ids.RoundId
import kotlinx.serialization.Serializable

@Serializable
internal data class GetLastExternalTransactionResponse(
    val transactionId: RoundId?
) : WatchResponse()

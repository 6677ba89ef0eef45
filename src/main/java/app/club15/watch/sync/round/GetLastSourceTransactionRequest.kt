/*
 * WatchRequest keyed by a String round id and a RoundId source id.
 */
package app.club15.watch.sync.round

import ids.RoundId
import kotlinx.serialization.Serializable

@Serializable
internal data class GetLastSourceTransactionRequest(
    val roundId: String,
    val sourceId: RoundId,
) : WatchRequest()

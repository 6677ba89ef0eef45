/*
 * WatchResponse whose source id, a RoundId, can never be null.
 */
package app.club15.watch.sync.round

import ids.RoundId
import kotlinx.serialization.Serializable

@Serializable
internal data class GetWatchSourceIdResponse(
    val sourceId: RoundId,
) : WatchResponse()

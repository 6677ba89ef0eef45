/*
 * Serializable request naming the round and install whose live sharing is stopped.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoStopLiveRoundSharingRequest(
    val roundId: String = "",
    val installId: String = "",
)

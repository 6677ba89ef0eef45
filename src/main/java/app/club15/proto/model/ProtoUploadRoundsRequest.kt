/*
 * Serializable round-upload request; omitted fields decode to their defaults, and live-round
 * updates default to false.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoUploadRoundsRequest(
    val installId: String = "",
    val roundList: ProtoRoundList? = null,
    val context: ProtoRequestContext? = null,
    val allowLiveRoundUpdate: Boolean = false,
)

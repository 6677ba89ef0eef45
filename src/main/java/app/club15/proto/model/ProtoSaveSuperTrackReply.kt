package app.club15.proto.model

import kotlinx.serialization.Serializable

/** Answer to saving a super track; a missing flag reads as false. */
@Serializable
data class ProtoSaveSuperTrackReply(
    val isSuccess: Boolean = false,
)

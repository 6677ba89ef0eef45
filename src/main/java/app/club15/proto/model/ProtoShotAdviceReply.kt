package app.club15.proto.model

import kotlinx.serialization.Serializable

/** The advice for a shot; missing advice becomes "". */
@Serializable
data class ProtoShotAdviceReply(
    val advice: String = "",
)

package app.club15.proto.model

import kotlinx.serialization.Serializable

/** A club of the bag for shot advice; a missing type becomes "" and a missing distance null. */
@Serializable
data class ProtoShotAdviceClub(
    val type: String = "",
    val distance: Int? = null,
)

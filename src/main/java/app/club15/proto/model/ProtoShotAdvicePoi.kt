package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Equality and hash cover all four fields in the same order.
 */
@Serializable
data class ProtoShotAdvicePoi(
    val type: String = "",
    val alignment: String = "",
    val reachDistance: Int? = null,
    val carryDistance: Int? = null,
)

package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Four unit labels for shot advice. Equality and hashing cover all four fields.
 */
@Serializable
data class ProtoShotAdviceUnits(
    val distance: String = "",
    val elevation: String = "",
    val speed: String = "",
    val temperature: String = "",
)

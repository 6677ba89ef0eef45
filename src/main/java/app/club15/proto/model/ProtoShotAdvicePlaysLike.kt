package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Five optional integer figures. Every field is nullable, and every absent one stays null.
 */
@Serializable
data class ProtoShotAdvicePlaysLike(
    val adjustedDistance: Int? = null,
    val elevationEffect: Int? = null,
    val windEffect: Int? = null,
    val altitudeEffect: Int? = null,
    val weatherEffect: Int? = null,
)

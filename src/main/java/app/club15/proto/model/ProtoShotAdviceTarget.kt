package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * All three fields are nullable, and each stays null when absent.
 */
@Serializable
data class ProtoShotAdviceTarget(
    val distance: Int? = null,
    val playsLike: ProtoShotAdvicePlaysLike? = null,
    val elevationChange: Int? = null,
)

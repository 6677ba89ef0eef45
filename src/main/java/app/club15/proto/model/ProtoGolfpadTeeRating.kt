/*
 * Serializable tee rating holding an original rating, slope and originalsSavingTs; all three are
 * nullable, so an unset value stays apart from zero.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoGolfpadTeeRating(
    val originalRating: Float? = null,
    val originalSlope: Int? = null,
    val originalsSavingTs: Long? = null,
)

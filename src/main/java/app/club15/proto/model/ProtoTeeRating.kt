/*
 * Serializable tee rating with an overall rating and slope, front and back rating and slope pairs,
 * and further optional ratings; every field is nullable and defaults to null.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoTeeRating(
    val rating: Float? = null,
    val slope: Int? = null,
    val usgaRatingFront: Float? = null,
    val usgaSlopeFront: Int? = null,
    val usgaRatingBack: Float? = null,
    val usgaSlopeBack: Int? = null,
    val conguSss: Int? = null,
    val gtr: ProtoGolfpadTeeRating? = null,
) {
    companion object
}

/*
 * Serializable tee rating stamped with the instant it was saved.
 */
package app.club15.model

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class GolfPadTeeRating(
  val teeRating: TeeRating,
  val savedTime: Instant,
)

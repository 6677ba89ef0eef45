/*
 * Serializable list of positions, each paired with an elevation stored as a Distance.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class ElevationProfile(
  val points: List<Point>,
) {
  @Serializable
  data class Point(
    val position: Position,
    val elevation: Distance,
  )
}

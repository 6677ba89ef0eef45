/*
 * Serializable green with middle, front and back positions and a contour that defaults to empty.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class Green(
  val middle: Position,
  val front: Position,
  val back: Position,
  val contour: List<Position> = emptyList(),
)

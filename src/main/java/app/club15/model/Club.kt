/*
 * Serializable club record that pairs an integer uid with its club type.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class Club(
  val uid: Int,
  val type: ClubType,
)

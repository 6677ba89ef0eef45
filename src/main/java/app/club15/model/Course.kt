/*
 * Serializable course whose position and address may be null and whose teeSet defaults to empty.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class Course(
  val id: String,
  val name: String,
  val position: Position?,
  val address: Address?,
  val holes: List<Hole>,
  val teeSet: List<TeeSet> = emptyList(),
)

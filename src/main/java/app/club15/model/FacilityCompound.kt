/*
 * Facility that groups several courses under one name; its label is null when no id is given.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class FacilityCompound(
  val id: String? = null,
  val name: String,
  val courses: List<Course>,
) : Facility() {

  override fun label() = id
  override fun description() = name
}

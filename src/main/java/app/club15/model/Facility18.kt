package app.club15.model

import kotlinx.serialization.Serializable

/**
 * Outside the module only the course's id and name are exposed, as label and description.
 */
@Serializable
data class Facility18(internal val course: Course) : Facility() {
  override fun label() = course.id

  override fun description() = course.name

  companion object {
    fun of(course: Course) = Facility18(course)
  }
}

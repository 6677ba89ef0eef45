package app.club15.model

import kotlinx.serialization.Serializable

/**
 * The course stays private; only its id and name are exposed, as label and description.
 */
@Serializable
data class Facility18(private val course: Course) : Facility() {
  override fun label() = course.id

  override fun description() = course.name

  companion object {
    fun of(course: Course) = Facility18(course)
  }
}

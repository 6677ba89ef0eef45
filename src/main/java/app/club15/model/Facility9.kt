/*
 * Wraps one course as a Facility, exposing the course id as its label and the course name as its
 * description.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class Facility9(internal val course: Course) : Facility() {
  override fun label() = course.id

  override fun description() = course.name

  companion object {
    fun of(course: Course) = Facility9(course)
  }
}

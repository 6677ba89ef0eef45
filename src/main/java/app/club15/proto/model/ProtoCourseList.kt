/*
 * Serializable wrapper holding a list of courses, empty by default.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoCourseList(
    val course: List<ProtoCourse> = listOf(),
) {
    companion object
}

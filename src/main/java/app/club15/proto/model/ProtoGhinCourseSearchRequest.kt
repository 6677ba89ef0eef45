/*
 * Serializable course-search request carrying a course, a tee-set ID and a gender, each optional.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoGhinCourseSearchRequest(
    val course: ProtoCourse? = null,
    val teeSetUniqueId: String = "",
    val genderFromGhin: ProtoGender? = null,
)

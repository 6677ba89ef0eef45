/*
 * Serializable course-search reply giving GHIN course and tee IDs, a tee message, and a list of
 * tee records with rating, slope, length, par and stroke index.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoGhinCourseSearchResponse(
    val ghinCourseId: String = "",
    val ghinCourseName: String = "",
    val ghinTeeId: String = "",
    val ghinTee: List<ProtoGhinTee> = emptyList(),
    val ghinTeeMessage: String = "",
) {
    @Serializable
    data class ProtoGhinTee(
        val teeId: String = "",
        val teeName: String = "",
        val rating: Float? = null,
        val slope: Int? = null,
        val gender: ProtoGender? = null,
        val totalLength: Int? = null,
        val par: List<Int> = emptyList(),
        val strokeIndex: List<Int> = emptyList()
    )
}

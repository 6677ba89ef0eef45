/*
 * Serializable course model; every field has a default, so absent JSON keys decode to null or an
 * empty tee list.
 */
package app.club15.event.model

import kotlinx.serialization.Serializable

/**
 * inCourse and outCourse nest this same type, so one course can hold two sub-courses.
 */
@Serializable
data class ApiCourse(
    val id: String? = null,
    val name: String? = null,
    val tees: List<ApiTee> = emptyList(),
    val facilityId: String? = null,
    val facilityName: String? = null,
    val inCourse: ApiCourse? = null,
    val outCourse: ApiCourse? = null,
)

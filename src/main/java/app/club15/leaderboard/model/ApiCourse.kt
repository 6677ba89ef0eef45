/*
 * Serializable course description whose fields are all optional; inCourse and outCourse nest
 * further ApiCourse values of the same shape.
 */
package app.club15.leaderboard.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiCourse (
    val id: String? = null,
    val name: String? = null,
    val facilityId: String? = null,
    val facilityName: String? = null,
    val inCourse: ApiCourse? = null,
    val outCourse: ApiCourse? = null,
)

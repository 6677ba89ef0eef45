/*
 * Serializable leaderboard record; course and appCompetition are required, deleted defaults to
 * false and handicapSystem defaults to "WHS".
 */
package app.club15.leaderboard.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiLeaderboard (
    val date: Long,
    val name: String,
    val userId: String,
    val publicId: String,
    val course: ApiCourse,
    val deleted: Boolean = false,
    val handicapSystem: String = "WHS",
    val appCompetition: ApiCompetition,
)

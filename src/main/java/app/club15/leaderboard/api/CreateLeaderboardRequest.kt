/*
 * Serializable request body for creating a leaderboard from a name, token, course, scoring format,
 * handicap system and default allowance, plus a defaultTees list that may hold nulls.
 */
package app.club15.leaderboard.api

import app.club15.leaderboard.model.ApiCourse
import app.club15.leaderboard.model.ApiScoringFormat
import kotlinx.serialization.Serializable

@Serializable
data class CreateLeaderboardRequest(
    val name: String,
    val token: String,
    val course: ApiCourse,
    val scoringFormat: ApiScoringFormat,
    val handicapSystem: String,
    val defaultAllowance: Int,
    val defaultTees: List<app.club15.leaderboard.model.ApiTee?>
)

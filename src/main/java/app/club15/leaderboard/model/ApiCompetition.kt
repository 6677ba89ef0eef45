/*
 * Serializable competition settings: an optional scoring format and a tee list that defaults to
 * empty.
 */
package app.club15.leaderboard.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiCompetition (
    val scoring: ApiScoringFormat? = null,
    val tees: List<ApiTee> = emptyList(),
)

/*
 * Serializable scoring settings: required mode and format strings, plus two integer lists that
 * default to empty.
 */
package app.club15.leaderboard.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiScoringFormat (
    val mode: String,
    val format: String,
    val stablefordPoints: List<Int> = emptyList(),
    val defaultHandicapAllowances: List<Int> = emptyList(),
)

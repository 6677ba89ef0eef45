/*
 * Serializable per-participant score holding stroke and pick-up integer lists, each empty by
 * default.
 */
package app.club15.leaderboard.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiParticipantScore (
    val strokes: List<Int> = emptyList(),
    val pickUps: List<Int> = emptyList(),
)

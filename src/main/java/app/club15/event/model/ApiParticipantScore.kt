/*
 * Serializable pair of integer lists for strokes and pick-ups, each empty when absent.
 */
package app.club15.event.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiParticipantScore(
    val strokes: List<Int> = emptyList(),
    val pickUps: List<Int> = emptyList(),
)

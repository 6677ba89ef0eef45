/*
 * Serializable standings row whose position is a string and whose player is required; every score
 * total and hole count is an optional integer.
 */
package app.club15.event.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiStandings(
    val pos: String,
    val total: Int? = null,
    val relativeTotal: Int? = null,
    val net: Int? = null,
    val relativeNet: Int? = null,
    val stableford: Int? = null,
    val stablefordNet: Int? = null,
    val holes: Int? = null,
    val player: ApiStandingsParticipant,
    val totalHoles: Int? = null,
)

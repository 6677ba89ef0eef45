/*
 * Serializable standings row in which only the position string and player are required; every
 * total, net, Stableford and hole count is nullable and defaults to null.
 */
package app.club15.leaderboard.model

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

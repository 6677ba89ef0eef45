/*
 * Serializable standings player that has an id field ApiParticipant lacks but no handicapOverride;
 * hidden defaults to false and the other optional fields to null.
 */
package app.club15.leaderboard.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiStandingsParticipant(
    val id: String,
    val name: String,
    val installId: String,
    val hidden: Boolean = false,
    val email: String? = null,
    val gender: String? = null,
    val handicapIndex: Float? = null,
    val playingHandicap: Int? = null,
    val tee: ApiTee? = null,
)

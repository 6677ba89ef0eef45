/*
 * Serializable player inside standings; unlike ApiParticipant it requires an id and holds
 * playingHandicap as an Int, not a Float.
 */
package app.club15.event.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiStandingsParticipant(
    val id: String,
    val firstName: String,
    val lastName: String,
    val hidden: Boolean = false,
    val email: String? = null,
    val gender: String? = null,
    val handicapIndex: Float? = null,
    val playingHandicap: Int? = null,
    val tee: ApiTee? = null,
)

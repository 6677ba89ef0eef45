/*
 * The participant variant for a team: its team id, name and label, and the member players, each
 * given only by name and image.
 */
package app.club15.model.scorecard

import app.club15.model.RoundParticipantId
import kotlinx.serialization.Serializable

@Serializable
class ScorecardTeam(
    val team: RoundParticipantId.Team,
    val name: String,
    val players: List<ScorecardTeamPlayer>,
    val label: String,
) : ScorecardParticipant

/*
 * The card for one round participant: its id, participant details, a list of totals, and its
 * participant rows.
 */
package app.club15.model.scorecard

import app.club15.model.RoundParticipantId
import kotlinx.serialization.Serializable

@Serializable
data class ParticipantCard(
    val id: RoundParticipantId,
    val participant: ScorecardParticipant,
    val totals: List<AltValue>,
    val rows: List<ParticipantCardRow>,
) : Card()

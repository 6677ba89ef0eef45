/*
 * Pairs a total score with the scoring method and handicap mode it belongs to.
 */
package app.club15.model.score

import app.club15.model.roundsettings.HandicapMode
import app.club15.model.roundsettings.ScoringMethod
import kotlinx.serialization.Serializable

@Serializable
data class ParticipantTotalScore(
    val method: ScoringMethod,
    val handicapMode: HandicapMode,
    val score: TotalScore
)

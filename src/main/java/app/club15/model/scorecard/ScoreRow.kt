/*
 * A participant card row that combines a scoring method and a handicap mode with one row whose
 * cells and totals each carry a value and an alternate value.
 */
package app.club15.model.scorecard

import app.club15.model.roundsettings.HandicapMode
import app.club15.model.roundsettings.ScoringMethod
import kotlinx.serialization.Serializable

@Serializable
class ScoreRow(
    val method: ScoringMethod,
    val handicapMode: HandicapMode,
    val row: ScorecardRow<AltValue.Pair, AltValue.Pair>,
) : ParticipantCardRow()

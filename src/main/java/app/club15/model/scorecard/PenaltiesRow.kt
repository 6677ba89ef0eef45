package app.club15.model.scorecard

import kotlinx.serialization.Serializable

/**
 * Wraps one ScorecardRow. equality is identity, since equals is not overridden.
 */
@Serializable
class PenaltiesRow(val row: ScorecardRow<AltValue.Single, AltValue.Single>) : ParticipantCardRow()

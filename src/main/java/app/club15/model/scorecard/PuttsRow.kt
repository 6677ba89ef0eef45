package app.club15.model.scorecard

import kotlinx.serialization.Serializable

/**
 * Wraps one ScorecardRow. With no equals override, equal rows do not make equal instances.
 */
@Serializable
class PuttsRow(val row: ScorecardRow<AltValue.Single, AltValue.Single>) : ParticipantCardRow()

package app.club15.model.scorecard

import kotlinx.serialization.Serializable

/**
 * Wraps one ScorecardRow. Without an equals override, equality is identity, not row content.
 */
@Serializable
class FairwayHitRow(val row: ScorecardRow<AltValue.Single, AltValue.Single>) : ParticipantCardRow()

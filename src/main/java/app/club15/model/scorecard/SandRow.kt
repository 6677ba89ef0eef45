package app.club15.model.scorecard

import kotlinx.serialization.Serializable

/**
 * Wraps one ScorecardRow. equals is not overridden, so comparison is by identity.
 */
@Serializable
class SandRow(val row: ScorecardRow<AltValue.Single, AltValue.Single>) : ParticipantCardRow()

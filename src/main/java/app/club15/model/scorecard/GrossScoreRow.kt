package app.club15.model.scorecard

import kotlinx.serialization.Serializable

/**
 * Wraps one ScorecardRow. equals is not overridden, so two instances with the same row are unequal.
 */
@Serializable
class GrossScoreRow(val row: ScorecardRow<AltValue.Single, AltValue.Single>) : ParticipantCardRow()

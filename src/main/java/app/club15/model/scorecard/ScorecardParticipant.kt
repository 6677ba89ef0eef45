package app.club15.model.scorecard

import kotlinx.serialization.Serializable

/**
 * Whoever a participant card belongs to: a player or a team.
 */
@Serializable
sealed interface ScorecardParticipant

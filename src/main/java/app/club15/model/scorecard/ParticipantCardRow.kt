package app.club15.model.scorecard

import kotlinx.serialization.Serializable

/**
 * Root of the rows of a participant's card.
 */
@Serializable
sealed class ParticipantCardRow

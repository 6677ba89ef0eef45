package app.club15.round

import kotlinx.serialization.Serializable

/**
 * base class for any transaction that can change participant score
 */
@Serializable
sealed class ChangeParticipantScoreTransaction : RoundTransaction()

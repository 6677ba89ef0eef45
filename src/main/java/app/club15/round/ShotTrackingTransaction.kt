package app.club15.round

import kotlinx.serialization.Serializable

/**
 * this is a transaction that is part of a shot
 */
@Serializable
sealed class ShotTrackingTransaction : ChangeParticipantScoreTransaction()

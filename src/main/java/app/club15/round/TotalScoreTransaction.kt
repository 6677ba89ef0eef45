package app.club15.round

import app.club15.model.RoundParticipantId
import kotlinx.serialization.Serializable

/**
 * this is a transaction that can change total in only one participant in a round
 */
@Serializable
sealed class TotalScoreTransaction : ChangeParticipantScoreTransaction() {
    /**
     * Subclasses add a hole and a single participant id on top of the RoundTransaction accessors.
     */
    abstract val holeId: String
    abstract val participantId: RoundParticipantId
}

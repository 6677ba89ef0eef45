/*
 * Serializable total-score transaction that marks whether a participant picked up the ball on a
 * hole. The timestamp default is written as 0 but is held as a Long.
 */
package app.club15.round

import app.club15.model.RoundParticipantId
import ids.RoundId
import kotlinx.serialization.Serializable

@Serializable
data class SetParticipantPickedUpBallTransaction(
    override val id: RoundId,
    override val timestamp: Long = 0,
    override val holeId: String,
    override val participantId: RoundParticipantId,
    override val source: Source,
    val pickedUp: Boolean = true
) : TotalScoreTransaction() {

    /**
     * The pickedUp flag is printed under the label value, matching the format of the other
     * participant transactions.
     */
    override fun toString(): String {
        return """
        SetParticipantPickedUpBallTransaction(
            holeId = $holeId, 
            participantId = $participantId, 
            value = $pickedUp,
            source = $source
        )
        """.trimIndent()
    }
}

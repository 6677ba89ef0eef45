/*
 * Serializable total-score transaction that sets a participant's shots, putts and penalties on a
 * hole in one step. The three values are kept as separate integers and are not combined in this
 * class.
 */
package app.club15.round

import app.club15.model.RoundParticipantId
import ids.RoundId
import kotlinx.serialization.Serializable

@Serializable data class SetParticipantScoreTransaction(
    override val id: RoundId,
    override val timestamp: Long = 0L,
    override val holeId: String,
    override val participantId: RoundParticipantId,
    val shots: Int,
    val putts: Int,
    val penalties: Int,
    override val source: Source
) : TotalScoreTransaction() {

    /**
     * Unlike the single-value transactions, this lists every count by its own name, so the shots,
     * putts and penalties can be told apart.
     */
    override fun toString(): String {
        return """
        SetParticipantScoreTransaction(
            holeId = $holeId, 
            participantId = $participantId, 
            shots = $shots, 
            putts = $putts, 
            penalties = $penalties, 
            source = $source
        )
        """.trimIndent()
    }
}

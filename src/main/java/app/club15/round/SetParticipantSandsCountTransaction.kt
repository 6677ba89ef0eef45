/*
 * Serializable total-score transaction that sets how many sand shots one participant played on one
 * hole. It uses the holeId and participantId keys shared through TotalScoreTransaction.
 */
package app.club15.round

import app.club15.model.RoundParticipantId
import ids.RoundId
import kotlinx.serialization.Serializable

@Serializable data class SetParticipantSandsCountTransaction(
    override val id: RoundId,
    override val timestamp: Long = 0L,
    override val holeId: String,
    override val participantId: RoundParticipantId,
    val sandsCount: Int,
    override val source: Source
) : TotalScoreTransaction() {

    /**
     * Shows sandsCount under the generic label value, so the output does not name which count was
     * set; id and timestamp are left out.
     */
    override fun toString(): String {
        return """
        SetParticipantSandsCountTransaction(
            holeId = $holeId, 
            participantId = $participantId, 
            value = $sandsCount,
            source = $source
        )
        """.trimIndent()
    }
}

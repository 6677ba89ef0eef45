/*
 * Serializable per-hole, per-participant total-score transaction that records a fairway hit. It
 * overrides holeId and participantId from TotalScoreTransaction, and the value type allows only
 * the Resolved variant of FairwayHitType.
 */
package app.club15.round

import app.club15.model.FairwayHitType
import app.club15.model.RoundParticipantId
import ids.RoundId
import kotlinx.serialization.Serializable

@Serializable
data class SetParticipantFairwayHitTypeTransaction(
    override val id: RoundId,
    override val timestamp: Long = 0L,
    override val holeId: String,
    override val participantId: RoundParticipantId,
    val value: FairwayHitType.Resolved,
    override val source: Source,
) : TotalScoreTransaction() {

    /**
     * Prints the hole, participant, value and source, but not id or timestamp, so two transactions
     * differing only in those fields print identically.
     */
    override fun toString(): String {
        return """
        SetParticipantFairwayHitTypeTransaction(
            holeId = $holeId, 
            participantId = $participantId, 
            value = $value,
            source = $source
        )
        """.trimIndent()
    }
}

package app.club15.round

import app.club15.model.RoundParticipantId
import ids.TransactionId
import kotlinx.serialization.Serializable

/**
 * Equality and hashing cover all six fields, including timestamp. toString prints neither id nor
 * timestamp.
 */
@Serializable
data class SetHoleFinishedTransaction(
    override val id: TransactionId,
    override val timestamp: Long = 0,
    override val holeId: String,
    override val participantId: RoundParticipantId,
    override val source: Source,
    val value: Boolean,
) : TotalScoreTransaction() {
    override fun toString(): String {
        return """
        SetHoleFinishedTransaction(
            holeId = $holeId,
            participantId = $participantId,
            value = $value,
            source = $source
        )
        """.trimIndent()
    }
}

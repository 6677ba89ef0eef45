/*
 * Serializable round transaction that points through undoTransactionId at another RoundId;
 * timestamp has no default, so both callers and decoded input must supply it.
 */
package app.club15.round

import kotlinx.serialization.Serializable
import domain.RoundId

@Serializable
public data class UndoChangeScoreTransaction(
    override val id: RoundId,
    override val timestamp: Long,
    override val source: Source,
    val undoTransactionId: RoundId,
) : RoundTransaction() {
    /**
     * Leaves out id and timestamp.
     */
    override fun toString(): String {
        return """
        UndoChangeScoreTransaction(
            undoId = $undoTransactionId,
            source = $source
        )
        """.trimIndent()
    }
}

package app.club15.round

import ids.TransactionId
import kotlinx.serialization.Serializable

/**
 * Set USGA score ID for a round.
 */
@Serializable
data class SetUsgaScoreIdTransaction(override val id: TransactionId,
                                     override val timestamp: Long = 0,
                                     val usgaScoreId: String?,
                                     override val source: Source) : RoundTransaction() {
}

/*
 * Serializable round transaction carrying a StartTime for a round, with the originating Source and
 * a timestamp that defaults to 0L.
 */
package app.club15.round

import Wo.StartTime
import kotlinx.serialization.Serializable
import domain.RoundId

@Serializable
data class SetRoundStartTimeTransaction(
    override val id: RoundId,
    override val timestamp: Long = 0L,
    val startTime: StartTime,
    override val source: Source,
) : RoundTransaction() {
    /**
     * Includes all four properties.
     */
    override fun toString(): String {
        return "SetRoundStartTimeTransaction(id=$id, timestamp=$timestamp, startTime=$startTime, source=$source)"
    }
}

/*
 * Serializable round transaction carrying a RoundState for a round; decoded input that lacks a
 * timestamp gets 0L from the default.
 */
package app.club15.round

import app.club15.model.round.RoundState
import kotlinx.serialization.Serializable
import domain.RoundId

@Serializable
data class SetRoundStateTransaction(
    override val id: RoundId,
    override val timestamp: Long = 0L,
    val state: RoundState,
    override val source: Source,
) : RoundTransaction() {
    /**
     * Includes all four properties.
     */
    override fun toString(): String {
        return "SetRoundStateTransaction(id=$id, timestamp=$timestamp, state=$state, source=$source)"
    }
}

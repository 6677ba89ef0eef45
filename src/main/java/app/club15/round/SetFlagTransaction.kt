/*
 * Serializable round transaction that places a flag on one hole; the position is nullable, and the
 * timestamp defaults to zero.
 */
package app.club15.round

import app.club15.model.Position
import ids.RoundId
import kotlinx.serialization.Serializable

@Serializable
data class SetFlagTransaction(
    override val id: RoundId,
    override val source: Source,
    override val timestamp: Long = 0L,
    val holeId: String,
    val position: Position?
) : RoundTransaction()

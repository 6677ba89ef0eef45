/*
 * Serializable round transaction carrying a round's current hole as an Int, with timestamp
 * defaulting to 0.
 */
package app.club15.round

import kotlinx.serialization.Serializable
import domain.RoundId

@Serializable
internal data class SetCurrentHoleTransaction(
    override val id: RoundId,
    override val timestamp: Long = 0,
    val currentHole: Int,
    override val source: Source,
) : RoundTransaction()

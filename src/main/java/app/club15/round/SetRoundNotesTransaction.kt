/*
 * Serializable round transaction that replaces a round's notes text, with the timestamp defaulting
 * to zero.
 */
package app.club15.round

import ids.RoundId
import kotlinx.serialization.Serializable

@Serializable
data class SetRoundNotesTransaction(
    override val id: RoundId,
    override val timestamp: Long = 0L,
    val notes: String,
    override val source: Source
) : RoundTransaction()

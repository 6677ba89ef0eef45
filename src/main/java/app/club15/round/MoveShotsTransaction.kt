/*
 * Serializable shot-tracking transaction naming shot ids of one participant, plus a from-hole and
 * a to-hole, within a round.
 */
package app.club15.round

import app.club15.model.RoundParticipantId
import kotlinx.serialization.Serializable
import domain.RoundId

/**
 * timestamp has no default, so decoding requires it, and nothing here checks that the two hole ids
 * differ.
 */
@Serializable
internal data class MoveShotsTransaction(
    override val id: RoundId,
    override val source: Source,
    override val timestamp: Long,
    val participantId: RoundParticipantId,
    val fromHoleId: String,
    val toHoleId: String,
    val shots: Set<String>,
) : ShotTrackingTransaction() {

    override fun toString() =
        """
        MoveShotsTransaction(
            participantId = $participantId,
            fromHoleId = $fromHoleId,
            toHoleId = $toHoleId,
            shots = $shots,
            source = $source
        )
        """.trimIndent()
}

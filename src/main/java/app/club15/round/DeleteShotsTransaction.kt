/*
 * Serializable shot-tracking transaction naming, by id, a set of shots of one participant on one
 * hole of a round.
 */
package app.club15.round

import app.club15.model.RoundParticipantId
import kotlinx.serialization.Serializable
import domain.RoundId

/**
 * timestamp has no default, so decoding requires it, and the set keeps the shot ids unique.
 */
@Serializable
internal data class DeleteShotsTransaction(
    override val id: RoundId,
    override val source: Source,
    override val timestamp: Long,
    val participantId: RoundParticipantId,
    val holeId: String,
    val shots: Set<String>,
) : ShotTrackingTransaction() {

    override fun toString() =
        """
        DeleteShotsTransaction(
            participantId = $participantId,
            holeId = $holeId,
            shots = $shots,
            source = $source
        )
        """.trimIndent()
}

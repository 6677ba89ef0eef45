/*
 * Serializable shot-tracking transaction carrying a list of shots for one participant on one hole
 * of a round, each shot either a stroke or a penalty.
 */
package app.club15.round

import time.Timestamp
import app.club15.model.Club
import app.club15.model.LieType
import app.club15.model.Position
import app.club15.model.RoundParticipantId
import app.club15.model.ShotOrder
import app.club15.model.ShotOrigin
import app.club15.model.StatisticsEngagementType
import kotlinx.serialization.Serializable
import domain.ShotType
import domain.RoundId

/**
 * timestamp defaults to 0, so encoded input without it still decodes.
 */
@Serializable
internal data class ChangeShotsTransaction(
    override val id: RoundId,
    override val timestamp: Long = 0,
    val holeId: String,
    val participantId: RoundParticipantId,
    override val source: Source,
    val shots: List<Shot>,
) : ShotTrackingTransaction() {
    /**
     * Sealed, so the serializer records each element's concrete subclass and one shots list can
     * mix strokes and penalties.
     */
    @Serializable
    sealed class Shot {

        /**
         * Position, lie and club may be null, and the engagement type falls back to the Auto
         * instance when it is absent from input.
         */
        @Serializable
        data class Stroke(
            val id: String,
            val origin: ShotOrigin,
            val order: ShotOrder,
            val timestamp: Timestamp,
            val position: Position?,
            val lie: LieType.Resolved?,
            val club: Club?,
            val statisticsEngagementType: StatisticsEngagementType = StatisticsEngagementType.Auto.INSTANCE,
        ) : Shot()

        @Serializable
        data class Penalty(
            val id: String,
            val origin: ShotOrigin,
            val order: ShotOrder,
            val timestamp: Timestamp,
            val type: ShotType?,
        ) : Shot()
    }

    /**
     * Leaves id and timestamp out of the printed form.
     */
    override fun toString() =
        """
        ChangeShotsTransaction(
            holeId = $holeId, 
            participantId = $participantId, 
            shots = $shots,
            source = $source
        )
        """.trimIndent()
}

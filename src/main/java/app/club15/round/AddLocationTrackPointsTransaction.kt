/*
 * Serializable round transaction holding a batch of location track points for one round, plus its
 * timestamp and source.
 */
package app.club15.round

import app.club15.model.round.LocationTrackPoint as Point
import kotlinx.serialization.Serializable
import domain.RoundId
import kotlin.collections.List

@Serializable
internal data class AddLocationTrackPointsTransaction(
    override val id: RoundId,
    override val timestamp: Long = 0,
    val points: List<Point>,
    override val source: Source,
) : RoundTransaction() {

    /**
     * Prints only the point count and source, which keeps large point lists out of the string.
     */
    override fun toString() =
        """
        AddLocationTrackPointsTransaction(
            points count = ${points.size}, 
            source = $source
         )
        """.trimIndent()
}

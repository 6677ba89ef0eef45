package app.club15.dem

import app.club15.model.Distance
import kotlinx.serialization.Serializable

/**
 * How the green slope is drawn from a DEM. Every field is required when read; the three-distance
 * constructor fixes the slope threshold 0.7, grid size 2 and arrow slopes 1 and 2.
 */
@Serializable
data class DemConfiguration(
    val greenBoundsMargin: Distance,
    val streamlineSpacing: Distance,
    val streamlineSlopeThreshold: Float,
    val minStreamlineLength: Distance,
    val arrowGridSize: Int,
    val arrowMinSlope: Float,
    val arrowFullOpacitySlope: Float,
) {
    constructor(greenBoundsMargin: Distance, streamlineSpacing: Distance, minStreamlineLength: Distance) :
        this(greenBoundsMargin, streamlineSpacing, 0.7f, minStreamlineLength, 2, 1f, 2f)

    companion object {
        /** Margin 13, spacing 2 and minimum streamline length 4. */
        val DEFAULT = DemConfiguration(Distance(13.0), Distance(2.0), Distance(4.0))
    }
}

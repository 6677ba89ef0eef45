/*
 * Hands out the kotlinx.serialization serializer for the club distance estimation mode.
 */
package clubdistance

import app.club15.club.distance.estimation.ClubDistanceEstimationMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/** Companion of [ClubDistanceEstimationMode]. */
class ClubDistanceEstimationModeCompanion {
    /**
     * Looks the serializer up through the library's reified serializer<T>() function, so no
     * serializer class is named here.
     */
    fun serializer(): KSerializer<ClubDistanceEstimationMode> = serializer<ClubDistanceEstimationMode>()
}

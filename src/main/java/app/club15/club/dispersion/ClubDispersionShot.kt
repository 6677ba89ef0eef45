package app.club15.club.dispersion

import app.club15.geo.DistanceToLine
import app.club15.model.Distance
import kotlinx.serialization.Serializable
import kotlin.math.sqrt

/**
 * One shot of a club: its length and its distance from the centerline. Equality, hashing and text
 * cover those two only; the forward distance is derived from them when it is not stored.
 */
@Serializable
data class ClubDispersionShot(
    val shotLength: Distance,
    val distanceToCenterline: DistanceToLine,
) {
    // calculate distances: the other leg of a right triangle with the shot as hypotenuse, in
    // meters (150 and 30 give about 146.97). An offset longer than the shot gives NaN; 0 instead.
    val forwardDistance: Distance = Distance(
        sqrt(shotLength.meters * shotLength.meters - distanceToCenterline.distance.meters * distanceToCenterline.distance.meters)
            .let { if (it.isNaN()) 0.0 else it }
    )
}

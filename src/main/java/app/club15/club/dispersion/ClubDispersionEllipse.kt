package app.club15.club.dispersion

import app.club15.geo.DistanceToLine
import app.club15.model.Distance
import kotlinx.serialization.Serializable

/**
 * The dispersion ellipse of a club's shots; all five fields are required when decoding.
 */
@Serializable
data class ClubDispersionEllipse(
    val distanceToCenterline: DistanceToLine,
    val forwardDistance: Distance,
    val semiAxisA: Distance,
    val semiAxisB: Distance,
    val rotationAngle: Double,
)

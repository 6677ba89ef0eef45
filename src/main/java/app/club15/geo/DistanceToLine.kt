package app.club15.geo

import app.club15.model.Distance
import kotlinx.serialization.Serializable

/**
 * Distance of a point from a line, with the side it lies on as sign. Both are required when
 * decoding.
 */
@Serializable
data class DistanceToLine(val distance: Distance, val sign: Int)

/*
 * Serializable wrapper holding an ordered list of area keys.
 */
package app.club15.model.map

import kotlinx.serialization.Serializable

@Serializable
data class SegmentsOfInterest(
    val segments: List<AreaKey>,
)

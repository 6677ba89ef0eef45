/*
 * Serializable elevation profile request with an optional extended center line, key, course id,
 * and nullable teeToGreenDistance3X and holeIndex.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoElevationProfileRequest(
    val centerLineExtended: ProtoLine? = null,
    val key: String = "",
    val teeToGreenDistance3X: Float? = null,
    val courseId: String = "",
    val holeIndex: Int? = null,
) {
    companion object
}

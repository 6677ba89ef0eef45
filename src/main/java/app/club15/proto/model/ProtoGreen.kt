/*
 * Serializable green shape with optional middle, front and back points plus a contour list of
 * positions.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Each point is nullable on its own, so a green may carry only a contour or only some of the three
 * points.
 */
@Serializable
data class ProtoGreen(
    val middle: ProtoPosition? = null,
    val front: ProtoPosition? = null,
    val back: ProtoPosition? = null,
    val contour: List<ProtoPosition> = emptyList(),
)

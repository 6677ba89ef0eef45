/*
 * Serializable elevation profile holding an ordered list of positions, empty by default.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoElevationProfile(
    val point: List<ProtoPosition> = listOf(),
) {
    companion object
}

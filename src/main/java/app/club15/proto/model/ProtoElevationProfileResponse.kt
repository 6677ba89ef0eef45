/*
 * Serializable response wrapping an optional elevation profile, null by default.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoElevationProfileResponse(
    val elevationProfile: ProtoElevationProfile? = null,
) {
    companion object
}

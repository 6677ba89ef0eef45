/*
 * Pairs an elevation profile with an Instant timestamp as a serializable cache entry.
 */
package app.club15.elevation

import kotlinx.datetime.Instant
import app.club15.model.ElevationProfile
import kotlinx.serialization.Serializable

@Serializable data class CachedProfile(
    val profile: ElevationProfile,
    val timestamp: Instant,
)

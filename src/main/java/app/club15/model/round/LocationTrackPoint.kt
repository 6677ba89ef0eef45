package app.club15.model.round

import kotlinx.serialization.Serializable

/**
 * A track entry. Location carries a position and a time; Break, SourceChange and Unknown carry no
 * data.
 */
@Serializable
sealed class LocationTrackPoint {
    @Serializable
    data object Break : LocationTrackPoint()

    /** lat, lon and timestampMs are all required when decoding. */
    @Serializable
    data class Location(val lat: Double, val lon: Double, val timestampMs: Long) : LocationTrackPoint()

    @Serializable
    data object SourceChange : LocationTrackPoint()

    @Serializable
    data object Unknown : LocationTrackPoint()
}

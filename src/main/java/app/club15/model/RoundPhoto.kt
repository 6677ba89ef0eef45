/*
 * Serializable record of one photo: its PhotoId and timestamp, plus an optional location and
 * azimuth that default to null. Equality and hashing cover all four fields.
 */
package app.club15.model

import kotlinx.serialization.Serializable

import kotlinx.datetime.Instant

@Serializable
public class RoundPhoto(
    public val photoId: PhotoId,
    public val timestamp: Instant,
    public val location: Position? = null,
    public val azimuth: Double? = null,
) {

    public override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is RoundPhoto) return false

        if (photoId != other.photoId) return false
        if (timestamp != other.timestamp) return false
        // Nullable fields compare with ==, so two photos that both lack a location match on this
        // field.
        if (location != other.location) return false
        if (azimuth != other.azimuth) return false

        return true
    }
    
    public override fun hashCode(): kotlin.Int {
        var result = photoId.hashCode()
        result = 31 * result + timestamp.hashCode()
        // A missing location or azimuth adds 0 before the multiply, so absent optional fields
        // still hash deterministically.
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (azimuth?.hashCode() ?: 0)
        return result
    }
    
    public override fun toString(): kotlin.String {
        return "RoundPhoto(photoId=${photoId}, timestamp=$timestamp, location=$location, azimuth=$azimuth)"
    }
}

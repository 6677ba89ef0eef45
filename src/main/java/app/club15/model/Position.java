/*
 * Geographic point that keeps both the coordinates it was given and copies passed through
 * CoordinatesKt.clamp, with latitude range -90..90 and longitude range -180..180. Both
 * constructors run the same assignments, and the three-argument one first checks the serializer's
 * presence mask. equals, hashCode and toString read only the clamped pair, so two points with
 * different raw inputs can still be equal.
 */
package app.club15.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.ranges.RangesKt;
import models.CoordinatesKt;
import models.PositionCompanion;
import models.PositionSerializer;

import kotlinx.serialization.Serializable;

@Serializable(with = PositionSerializer.class)
public final class Position {

    /**
     * Inputs as received, before clamping; no method here compares or prints them.
     */
    public final double rawLatitude;
    public final double rawLongitude;

    public final double latitude;
    public final double longitude;

    public static final PositionCompanion Companion = new PositionCompanion();

    public Position(double latitude, double longitude) {
        this.rawLatitude = latitude;
        this.rawLongitude = longitude;
        this.latitude = CoordinatesKt.clamp(latitude, RangesKt.rangeTo(-90.0, 90.0));
        this.longitude = CoordinatesKt.clamp(longitude, RangesKt.rangeTo(-180.0, 180.0));
    }

    // Used by the generated serializer; both coordinates are required.
    public Position(int seen, double latitude, double longitude) {
        // Mask 3 means bits 0 and 1 must both be set; seen 1 gives 1 & 3 = 1, not 3, so the
        // exception is thrown.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, PositionSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.rawLatitude = latitude;
        this.rawLongitude = longitude;
        this.latitude = CoordinatesKt.clamp(latitude, RangesKt.rangeTo(-90.0, 90.0));
        this.longitude = CoordinatesKt.clamp(longitude, RangesKt.rangeTo(-180.0, 180.0));
    }

    // Equality and hashing use the clamped coordinates.
    @Override
    public final boolean equals(Object o) {
        Position position;
        if (o instanceof Position) {
            position = (Position) o;
        } else {
            position = null;
        }
        if (position == null) {
            return false;
        }
        // Double.compare makes NaN equal NaN and 0.0 differ from -0.0, which matches
        // Double.hashCode in hashCode.
        return Double.compare(latitude, position.latitude) == 0 && Double.compare(longitude, position.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        int i = Double.hashCode(latitude) * 31;
        return Double.hashCode(longitude) + i;
    }

    @Override
    public final String toString() {
        return "Position(lat=" + latitude + ", lon=" + longitude + ")";
    }
}

/*
 * Holds an immutable latitude/longitude box as four doubles. It is built either directly or
 * through the deserialization constructor, which first checks a bitmask of read fields. equals
 * compares the four fields with Double.compare, and hashCode mixes the same four fields, so the
 * two agree.
 */
package app.club15.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class LatLonBounds {
    public static final modelserial.LatLonBoundsCompanion Companion = new modelserial.LatLonBoundsCompanion();
    public final double minLat;
    public final double minLon;
    public final double maxLat;
    public final double maxLon;

    // Deserialization constructor: fails unless all four fields were read.
    public LatLonBounds(int seen, double minLat, double minLon, double maxLat, double maxLon) {
        // Bit k of seen marks field k as read, and 15 needs all four. For example, seen = 7 (maxLon
        // absent) throws.
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, modelserial.LatLonBoundsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.minLat = minLat;
        this.minLon = minLon;
        this.maxLat = maxLat;
        this.maxLon = maxLon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LatLonBounds)) {
            return false;
        }
        LatLonBounds latLonBounds = (LatLonBounds) obj;
        // Unlike ==, Double.compare treats NaN as equal to NaN and treats 0.0 as different from
        // -0.0, which matches how Double.hashCode behaves.
        if (Double.compare(this.minLat, latLonBounds.minLat) != 0) {
            return false;
        }
        if (Double.compare(this.minLon, latLonBounds.minLon) != 0) {
            return false;
        }
        if (Double.compare(this.maxLat, latLonBounds.maxLat) != 0) {
            return false;
        }
        if (Double.compare(this.maxLon, latLonBounds.maxLon) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds minLat, minLon and maxLat through the helper with 31, then adds the hash of
        // maxLon. Fields that are equal under Double.compare give equal Double.hashCode values.
        return Double.hashCode(this.maxLon) + hashing.DoubleHashing.combine(hashing.DoubleHashing.combine(Double.hashCode(this.minLat) * 31, 31, this.minLon), 31, this.maxLat);
    }

    @Override
    public final String toString() {
        return "LatLonBounds(minLat=" + this.minLat + ", minLon=" + this.minLon + ", maxLat=" + this.maxLat + ", maxLon=" + this.maxLon + ")";
    }

    /**
     * Stores the bounds exactly as given, with no check that each minimum is below its maximum.
     */
    public LatLonBounds(double minLat, double minLon, double maxLat, double maxLon) {
        this.minLat = minLat;
        this.minLon = minLon;
        this.maxLat = maxLat;
        this.maxLon = maxLon;
    }
}

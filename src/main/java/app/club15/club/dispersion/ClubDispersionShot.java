/*
 * Records one shot as its length and its distance to a centerline, plus a forward distance along
 * that line. When the forward distance isn't supplied, it is derived from the other two as the
 * remaining leg of a right triangle. That happens with the two-argument constructor and with
 * decoded input that lacks it. Equality, hashing and the text form use only the length and the
 * centerline distance, so the forward distance takes no part in them.
 */
package app.club15.club.dispersion;

import app.club15.geo.DistanceToLine;
import app.club15.model.Distance;

import unnamed.ClubDispersionShotCompanion;
import unnamed.ClubDispersionShotSerializer;
import unnamed.DistanceUnit;
import unnamed.ObjectChecks;
import unnamed.SerializableClass;
import unnamed.SerializationErrors;

@SerializableClass
public final class ClubDispersionShot {
    public static final ClubDispersionShotCompanion Companion = new ClubDispersionShotCompanion();
    public final Distance shotLength;
    public final DistanceToLine distanceToCenterline;
    public final Distance forwardDistance;

    // Used by deserialization; the forward distance is derived when it is absent.
    public ClubDispersionShot(int seen, Distance shotLength, DistanceToLine distanceToCenterline, Distance forwardDistance) {
        // Bits 0 and 1 (length and centerline distance) are required. Bit 2, the forward distance,
        // is optional.
        if (3 != (seen & 3)) {
            SerializationErrors.throwMissingFields(seen, 3, ClubDispersionShotSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.shotLength = shotLength;
        this.distanceToCenterline = distanceToCenterline;
        // When the forward distance is absent, it is derived exactly as the plain constructor
        // does.
        if ((seen & 4) == 0) {
            Distance p = distanceToCenterline.distance;
            DistanceUnit u = DistanceUnit.Meters;
            double forward = Math.sqrt(Math.pow(shotLength.toUnit(u), 2) - Math.pow(p.toUnit(u), 2));
            if (Double.isNaN(forward)) forward = 0;
            this.forwardDistance = new Distance(forward);
            return;
        }
        this.forwardDistance = forwardDistance;
    }

    public ClubDispersionShot(Distance shotLength, DistanceToLine distanceToCenterline) {
        this.shotLength = shotLength;
        this.distanceToCenterline = distanceToCenterline;
        // calculate distances
        Distance p = distanceToCenterline.distance;
        DistanceUnit u = DistanceUnit.Meters;
        // Both inputs are converted to meters, and forward = sqrt(L² − p²). For example, L = 150
        // and p = 30 give sqrt(22500 − 900) ≈ 146.97. When p exceeds L, the square root of a
        // negative is NaN, and that is replaced by 0.
        double forward = Math.sqrt(Math.pow(shotLength.toUnit(u), 2) - Math.pow(p.toUnit(u), 2));
        if (Double.isNaN(forward)) forward = 0;
        this.forwardDistance = new Distance(forward);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClubDispersionShot)) return false;
        ClubDispersionShot that = (ClubDispersionShot) other;
        if (!ObjectChecks.areEqual(this.shotLength, that.shotLength)) return false;
        if (!ObjectChecks.areEqual(this.distanceToCenterline, that.distanceToCenterline)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(shotLength.meters);
        result = 31 * result + distanceToCenterline.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ClubDispersionShot(shotLength=" + shotLength + ", distanceToCenterline=" + distanceToCenterline + ")";
    }

}

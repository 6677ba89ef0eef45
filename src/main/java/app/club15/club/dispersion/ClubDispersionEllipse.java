/*
 * Describes a dispersion ellipse as immutable, serializable data: its distance to a centerline,
 * its forward distance, two semi-axis lengths and a rotation angle. Decoded input reaches the
 * constructor that takes a presence mask and must carry every field. Other code builds instances
 * with the plain constructor. Equality compares all five fields, and hashing combines the
 * centerline hash with the meter values of the three distances and the angle.
 */
package app.club15.club.dispersion;

import app.club15.geo.DistanceToLine;
import app.club15.model.Distance;

import unnamed.ClubDispersionEllipseCompanion;
import unnamed.ClubDispersionEllipseSerializer;
import unnamed.ObjectChecks;
import unnamed.SerializableClass;
import unnamed.SerializationErrors;

@SerializableClass
public final class ClubDispersionEllipse {
    public static final ClubDispersionEllipseCompanion Companion = new ClubDispersionEllipseCompanion();
    public final DistanceToLine distanceToCenterline;
    public final Distance forwardDistance;
    public final Distance semiAxisA, semiAxisB;
    public final double rotationAngle;

    // Used by deserialization; all five fields are required.
    public ClubDispersionEllipse(int seen, DistanceToLine distanceToCenterline, Distance forwardDistance, Distance semiAxisA, Distance semiAxisB, double rotationAngle) {
        // 0x1f is 31, the five low bits, one per field in declaration order. A mask of 15 lacks
        // the rotation angle, so it fails.
        if (31 != (seen & 0x1f)) {
            SerializationErrors.throwMissingFields(seen, 31, ClubDispersionEllipseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.distanceToCenterline = distanceToCenterline;
        this.forwardDistance = forwardDistance;
        this.semiAxisA = semiAxisA;
        this.semiAxisB = semiAxisB;
        this.rotationAngle = rotationAngle;
    }

    public ClubDispersionEllipse(DistanceToLine distanceToCenterline, Distance forwardDistance, Distance semiAxisA, Distance semiAxisB, double rotationAngle) {
        this.distanceToCenterline = distanceToCenterline;
        this.forwardDistance = forwardDistance;
        this.semiAxisA = semiAxisA;
        this.semiAxisB = semiAxisB;
        this.rotationAngle = rotationAngle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClubDispersionEllipse)) return false;
        ClubDispersionEllipse that = (ClubDispersionEllipse) other;
        if (!ObjectChecks.areEqual(this.distanceToCenterline, that.distanceToCenterline)) return false;
        if (!ObjectChecks.areEqual(this.forwardDistance, that.forwardDistance)) return false;
        if (!ObjectChecks.areEqual(this.semiAxisA, that.semiAxisA)) return false;
        if (!ObjectChecks.areEqual(this.semiAxisB, that.semiAxisB)) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, consistent
        // with the Double.hashCode used for the angle below.
        if (Double.compare(this.rotationAngle, that.rotationAngle) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each Distance is hashed through its meters value, and the running total is multiplied by
        // 31 before each new term is added. distanceToCenterline must be non-null here.
        int result = distanceToCenterline.hashCode();
        result = 31 * result + Double.hashCode(forwardDistance.meters);
        result = 31 * result + Double.hashCode(semiAxisA.meters);
        result = 31 * result + Double.hashCode(semiAxisB.meters);
        result = 31 * result + Double.hashCode(rotationAngle);
        return result;
    }

    @Override
    public String toString() {
        return "ClubDispersionEllipse(distanceToCenterline=" + distanceToCenterline + ", forwardDistance=" + forwardDistance + ", semiAxisA=" + semiAxisA + ", semiAxisB=" + semiAxisB + ", rotationAngle=" + rotationAngle + ")";
    }

}

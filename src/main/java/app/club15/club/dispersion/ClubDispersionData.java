/*
 * Holds one club's dispersion result as immutable, serializable data: an ellipse together with the
 * list of shots behind it. Decoded input comes through the constructor that takes a presence mask,
 * and it is rejected if either field is missing. Other code builds instances with the two-argument
 * constructor. Equality, hashing and the text form all use both fields.
 */
package app.club15.club.dispersion;

import java.util.List;

import unnamed.ClubDispersionDataCompanion;
import unnamed.ClubDispersionDataSerializer;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.ObjectChecks;
import unnamed.SerializableClass;
import unnamed.SerializationErrors;
import unnamed.ShotListSerializerLambda;

@SerializableClass
public final class ClubDispersionData {
    public static final ClubDispersionDataCompanion Companion = new ClubDispersionDataCompanion();
    /**
     * One slot per field, in declaration order. The ellipse slot is null, and the shots slot holds
     * a lazily created serializer for the list.
     */
    public static final LazyValue[] childSerializers = {null, LazyFactory.lazy(LazyMode.PUBLICATION, new ShotListSerializerLambda(5))};
    public final ClubDispersionEllipse ellipse;
    public final List<ClubDispersionShot> shots;

    // Used by deserialization; both fields are required.
    public ClubDispersionData(int seen, ClubDispersionEllipse ellipse, List<ClubDispersionShot> shots) {
        // Bit 0 marks the ellipse as read and bit 1 the shots. With seen = 1, 1 & 3 = 1, which is
        // not 3, so the missing-field error is raised; throw null stops construction even if that
        // call returns.
        if (3 != (seen & 3)) {
            SerializationErrors.throwMissingFields(seen, 3, ClubDispersionDataSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.ellipse = ellipse;
        this.shots = shots;
    }

    public ClubDispersionData(ClubDispersionEllipse ellipse, List<ClubDispersionShot> shots) {
        this.ellipse = ellipse;
        this.shots = shots;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClubDispersionData)) return false;
        ClubDispersionData that = (ClubDispersionData) other;
        if (!ObjectChecks.areEqual(this.ellipse, that.ellipse)) return false;
        if (!ObjectChecks.areEqual(this.shots, that.shots)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced here, so hashing needs them to be non-null.
        int result = ellipse.hashCode();
        result = 31 * result + shots.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ClubDispersionData(ellipse=" + ellipse + ", shots=" + shots + ")";
    }

}

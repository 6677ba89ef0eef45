/*
 * Pairs a club type with a distance as an immutable serializable value, and serves as the element
 * type of SimpleApproximation.distances. Deserialization requires both fields to have been
 * present, and the plain constructor passes both arguments through Bn.l.f first.
 */
package app.club15.club.recommendation.settings;

import app.club15.model.ClubType;
import app.club15.model.Distance;

import no.a0_2;
import serializers.ClubDistanceEstimateCompanion;
import serializers.ClubDistanceEstimateSerializer;

@jo.j_2
public final class ClubDistanceEstimate {
    public static final ClubDistanceEstimateCompanion Companion = new ClubDistanceEstimateCompanion();
    /**
     * Position 0 gives club its serializer, and the slot for distance is null.
     */
    public static final jo.c_2[] childSerializers = {ClubType.Companion.serializer(), null};
    public final ClubType club;
    public final Distance distance;

    // Deserialization constructor; 'seen' is the bitmask of fields present in the input.
    public ClubDistanceEstimate(int seen, ClubType club, Distance distance) {
        // Both low bits must be set: seen = 1 or seen = 2 fails, and seen = 3 passes.
        if (3 != (seen & 3)) {
            a0_2.l(seen, 3, ClubDistanceEstimateSerializer.INSTANCE.e());
            throw null;
        }
        this.club = club;
        this.distance = distance;
    }

    public ClubDistanceEstimate(ClubType club, Distance distance) {
        Bn.l.f(club, "club");
        Bn.l.f(distance, "distance");
        this.club = club;
        this.distance = distance;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClubDistanceEstimate)) return false;
        return
            Bn.l.b(club, ((ClubDistanceEstimate)other).club) &&
            Bn.l.b(distance, ((ClubDistanceEstimate)other).distance);
    }

    @Override public int hashCode() {
        int clubHash = club.hashCode() * 31;
        // Equals 31 * club.hashCode() + Double.hashCode(distance.value). For example, a club hash
        // of 2 and a distance whose Double.hashCode is 10 give 72. Both fields must be non-null.
        return Double.hashCode(distance.value) + clubHash;
    }

    @Override public String toString() { return "ClubDistanceEstimate(club=" + club + ", distance=" + distance + ")"; }
}

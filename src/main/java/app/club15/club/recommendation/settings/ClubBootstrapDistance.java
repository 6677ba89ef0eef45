/*
 * Records a club type together with a distance and a t_2 timestamp as an immutable serializable
 * value. The deserialization constructor accepts input only when all three fields were present.
 * The plain constructor runs clubType and distance through Bn.l.f before storing them. Equality
 * covers all three fields, and hashCode folds in the club type, the distance value and the
 * timestamp.
 */
package app.club15.club.recommendation.settings;

import Yn.t_2;

import app.club15.model.ClubType;
import app.club15.model.Distance;

import no.a0_2;
import serializers.ClubBootstrapDistanceCompanion;
import serializers.ClubBootstrapDistanceSerializer;

@jo.j_2
public final class ClubBootstrapDistance {
    public static final ClubBootstrapDistanceCompanion Companion = new ClubBootstrapDistanceCompanion();
    /**
     * Indexed by field position: only clubType has a serializer here, and the slots for distance
     * and timestamp are null.
     */
    public static final jo.c_2[] childSerializers = {ClubType.Companion.serializer(), null, null};
    public final ClubType clubType;
    public final Distance distance;
    public final t_2 timestamp;

    // Deserialization constructor; 'seen' is the bitmask of fields present in the input.
    public ClubBootstrapDistance(int seen, ClubType clubType, Distance distance, t_2 timestamp) {
        // All three low bits are required. For example, seen = 5 gives 5 & 7 = 5, not 7, so it
        // fails, while seen = 7 or 15 passes.
        if (7 != (seen & 7)) {
            a0_2.l(seen, 7, ClubBootstrapDistanceSerializer.INSTANCE.e());
            throw null;
        }
        this.clubType = clubType;
        this.distance = distance;
        this.timestamp = timestamp;
    }

    public ClubBootstrapDistance(ClubType clubType, Distance distance, t_2 timestamp) {
        Bn.l.f(clubType, "clubType");
        Bn.l.f(distance, "distance");
        this.clubType = clubType;
        this.distance = distance;
        // timestamp is stored without the Bn.l.f call that the other two arguments go through.
        this.timestamp = timestamp;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClubBootstrapDistance)) return false;
        ClubBootstrapDistance clubBootstrapDistance = (ClubBootstrapDistance) other;
        return
            Bn.l.b(clubType, clubBootstrapDistance.clubType) &&
            Bn.l.b(distance, clubBootstrapDistance.distance) &&
            Bn.l.b(timestamp, clubBootstrapDistance.timestamp);
    }

    @Override public int hashCode() {
        // Starts from clubType's hash times 31 and mixes in distance.value through a_2.c, so
        // clubType must be non-null here.
        int distanceHash = com.google.android.gms.internal.mlkit_vision_barcode_bundled.a_2.c(clubType.hashCode() * 31, 31, distance.value);
        // Reads timestamp.a, so hashing needs a non-null timestamp.
        return timestamp.a.hashCode() + distanceHash;
    }

    @Override public String toString() { return "ClubBootstrapDistance(clubType=" + clubType + ", distance=" + distance + ", timestamp=" + timestamp + ")"; }
}

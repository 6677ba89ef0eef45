/*
 * Describes the shot target: a distance, an optional plays-like breakdown and an elevation change.
 * Any field may be null, either from a clear mask bit or from a null argument to the
 * three-argument constructor. hashCode and toString both handle that case. playsLike is a
 * ProtoShotAdvicePlaysLike, so its own hashCode and toString take part in this class's.
 */
package app.club15.proto.model;

import unnamed.nsc;
import unnamed.ua8;
import unnamed.zve;

@zve
public final class ProtoShotAdviceTarget {

    public static final nsc Companion = new nsc();

    public final Integer distance;

    public final ProtoShotAdvicePlaysLike playsLike;

    public final Integer elevationChange;

    // Each bit of the mask tells whether the matching field was present.
    public ProtoShotAdviceTarget(int mask, Integer distance, ProtoShotAdvicePlaysLike protoShotAdvicePlaysLike, Integer elevationChange) {
        // Bit 1 is distance, 2 playsLike and 4 elevationChange. For example, mask 5 keeps both
        // numbers and leaves playsLike null.
        if ((mask & 1) == 0) {
            this.distance = null;
        } else {
            this.distance = distance;
        }
        if ((mask & 2) == 0) {
            this.playsLike = null;
        } else {
            this.playsLike = protoShotAdvicePlaysLike;
        }
        if ((mask & 4) == 0) {
            this.elevationChange = null;
        } else {
            this.elevationChange = elevationChange;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoShotAdviceTarget)) {
            return false;
        }
        ProtoShotAdviceTarget protoShotAdviceTarget = (ProtoShotAdviceTarget) obj;
        if (!ua8.i(this.distance, protoShotAdviceTarget.distance)) {
            return false;
        }
        if (!ua8.i(this.playsLike, protoShotAdviceTarget.playsLike)) {
            return false;
        }
        if (!ua8.i(this.elevationChange, protoShotAdviceTarget.elevationChange)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Integer dist = this.distance;
        // With distance 100 and the other two fields null, the result is 100 * 31 * 31 = 96100.
        // Each non-null field adds its hash before the next multiply.
        int result = (dist == null ? 0 : dist.hashCode()) * 31;
        ProtoShotAdvicePlaysLike protoShotAdvicePlaysLike = this.playsLike;
        int result2 = (result + (protoShotAdvicePlaysLike == null ? 0 : protoShotAdvicePlaysLike.hashCode())) * 31;
        Integer elevation = this.elevationChange;
        return result2 + (elevation != null ? elevation.hashCode() : 0);
    }

    public final String toString() {
        return "ProtoShotAdviceTarget(distance=" + this.distance + ", playsLike=" + this.playsLike + ", elevationChange=" + this.elevationChange + ")";
    }

    /**
     * Argument order matches the field and mask bit order, and values are stored without any
     * defaulting.
     */
    public ProtoShotAdviceTarget(Integer distance, ProtoShotAdvicePlaysLike protoShotAdvicePlaysLike, Integer elevationChange) {
        this.distance = distance;
        this.playsLike = protoShotAdvicePlaysLike;
        this.elevationChange = elevationChange;
    }
}

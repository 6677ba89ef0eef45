/*
 * Names one club by its type, with an optional distance, for shot advice. The mask constructor
 * uses "" for a missing type and null for a missing distance. The two-argument constructor stores
 * its arguments directly.
 */
package app.club15.proto.model;

import unnamed.asc;
import unnamed.ua8;
import unnamed.zve;

@zve
public final class ProtoShotAdviceClub {

    public static final asc Companion = new asc();

    public final String type;

    public final Integer distance;

    // Each bit of the mask tells whether the matching field was present.
    public ProtoShotAdviceClub(int mask, Integer distance, String type) {
        // Parameters come as distance then type, but bit 1 is type and bit 2 is distance. So mask
        // 2 gives type "" together with the given distance.
        if ((mask & 1) == 0) {
            this.type = "";
        } else {
            this.type = type;
        }
        if ((mask & 2) == 0) {
            this.distance = null;
        } else {
            this.distance = distance;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoShotAdviceClub)) {
            return false;
        }
        ProtoShotAdviceClub protoShotAdviceClub = (ProtoShotAdviceClub) obj;
        if (!ua8.i(this.type, protoShotAdviceClub.type)) {
            return false;
        }
        if (!ua8.i(this.distance, protoShotAdviceClub.distance)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int result = this.type.hashCode() * 31;
        Integer dist = this.distance;
        // For a type whose hash is 2 and a distance of 150, the result is 2 * 31 + 150 = 212. A
        // null distance adds 0, and type must be non-null because it is hashed directly.
        return result + (dist == null ? 0 : dist.hashCode());
    }

    public final String toString() {
        return "ProtoShotAdviceClub(type=" + this.type + ", distance=" + this.distance + ")";
    }

    public ProtoShotAdviceClub(String proto, Integer distance) {
        this.type = proto;
        this.distance = distance;
    }
}

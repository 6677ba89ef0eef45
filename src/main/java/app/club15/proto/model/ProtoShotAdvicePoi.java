/*
 * Describes a point of interest for shot advice: its type, an alignment, and optional reach and
 * carry distances. The mask constructor fills missing strings with "" and missing distances with
 * null. The four-argument constructor stores its values unchanged. equals, hashCode and toString
 * read the fields in the order type, alignment, reachDistance, carryDistance.
 */
package app.club15.proto.model;

import unnamed.hsc;
import unnamed.oeg;
import unnamed.sl1;
import unnamed.ua8;
import unnamed.zve;

@zve
public final class ProtoShotAdvicePoi {

    public static final hsc Companion = new hsc();

    public final String type;

    public final String alignment;

    public final Integer reachDistance;

    public final Integer carryDistance;

    // Each bit of the mask tells whether the matching field was present.
    public ProtoShotAdvicePoi(int mask, String type, String alignment, Integer reachDistance, Integer carryDistance) {
        // Bit 1 is type, 2 alignment, 4 reachDistance and 8 carryDistance. For example, mask 12
        // sets both strings to "" and keeps both distances.
        if ((mask & 1) == 0) {
            this.type = "";
        } else {
            this.type = type;
        }
        if ((mask & 2) == 0) {
            this.alignment = "";
        } else {
            this.alignment = alignment;
        }
        if ((mask & 4) == 0) {
            this.reachDistance = null;
        } else {
            this.reachDistance = reachDistance;
        }
        if ((mask & 8) == 0) {
            this.carryDistance = null;
        } else {
            this.carryDistance = carryDistance;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoShotAdvicePoi)) {
            return false;
        }
        ProtoShotAdvicePoi protoShotAdvicePoi = (ProtoShotAdvicePoi) obj;
        if (!ua8.i(this.type, protoShotAdvicePoi.type)) {
            return false;
        }
        if (!ua8.i(this.alignment, protoShotAdvicePoi.alignment)) {
            return false;
        }
        if (!ua8.i(this.reachDistance, protoShotAdvicePoi.reachDistance)) {
            return false;
        }
        if (!ua8.i(this.carryDistance, protoShotAdvicePoi.carryDistance)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // type is hashed directly, so it must be non-null, and alignment is folded in through
        // oeg.c. Each distance is then added, with 0 for null, and multiplied by 31 before the
        // next one.
        int result = oeg.c(this.type.hashCode() * 31, 31, this.alignment);
        Integer reach = this.reachDistance;
        int partial = (result + (reach == null ? 0 : reach.hashCode())) * 31;
        Integer carry = this.carryDistance;
        return partial + (carry != null ? carry.hashCode() : 0);
    }

    public final String toString() {
        // sl1.s receives the leading labels and the two string fields. The distances are appended
        // afterwards, so a null distance prints as "null".
        StringBuilder sb = sl1.s("ProtoShotAdvicePoi(type=", this.type, ", alignment=", this.alignment, ", reachDistance=");
        sb.append(this.reachDistance);
        sb.append(", carryDistance=");
        sb.append(this.carryDistance);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The parameter proto becomes the type field.
     */
    public ProtoShotAdvicePoi(String proto, String alignment, Integer reachDistance, Integer carryDistance) {
        this.type = proto;
        this.alignment = alignment;
        this.reachDistance = reachDistance;
        this.carryDistance = carryDistance;
    }
}

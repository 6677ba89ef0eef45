/*
 * Gathers everything sent for shot advice: units, the target, points of interest, the current
 * conditions, the club bag and the lie. target and conditions are ProtoShotAdviceTarget and
 * ProtoShotAdviceConditions, so their equals and hashCode feed into this class's. The mask
 * constructor defaults absent objects to null, absent lists to by4.a and an absent lie to "". The
 * six-argument constructor takes ArrayList instances for the two lists and stores every argument
 * as given. childSerializers covers only the two list fields.
 */
package app.club15.proto.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.by4;
import unnamed.crc;
import unnamed.g29;
import unnamed.lsc;
import unnamed.py8;
import unnamed.rbn;
import unnamed.sl1;
import unnamed.ua8;
import unnamed.zve;

@zve
public final class ProtoShotAdviceRequest {

    public static final lsc Companion = new lsc();

    // Lazily created serializers for the fields, by field position.
    public static final py8[] childSerializers;

    public final ProtoShotAdviceUnits units;

    public final ProtoShotAdviceTarget target;

    public final List poi;

    public final ProtoShotAdviceConditions conditions;

    public final List clubBag;

    public final String lie;

    // Each bit of the mask tells whether the matching field was present.
    public ProtoShotAdviceRequest(int mask, ProtoShotAdviceUnits protoShotAdviceUnits, ProtoShotAdviceTarget protoShotAdviceTarget, List poi, ProtoShotAdviceConditions protoShotAdviceConditions, List clubBag, String lie) {
        // Bits are 1 units, 2 target, 4 poi, 8 conditions, 16 clubBag and 32 lie. Mask 63 keeps
        // all six fields, and mask 36 keeps only poi and lie.
        if ((mask & 1) == 0) {
            this.units = null;
        } else {
            this.units = protoShotAdviceUnits;
        }
        if ((mask & 2) == 0) {
            this.target = null;
        } else {
            this.target = protoShotAdviceTarget;
        }
        if ((mask & 4) == 0) {
            this.poi = by4.a;
        } else {
            this.poi = poi;
        }
        if ((mask & 8) == 0) {
            this.conditions = null;
        } else {
            this.conditions = protoShotAdviceConditions;
        }
        if ((mask & 16) == 0) {
            this.clubBag = by4.a;
        } else {
            this.clubBag = clubBag;
        }
        if ((mask & 32) == 0) {
            this.lie = "";
        } else {
            this.lie = lie;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoShotAdviceRequest)) {
            return false;
        }
        ProtoShotAdviceRequest protoShotAdviceRequest = (ProtoShotAdviceRequest) obj;
        if (!ua8.i(this.units, protoShotAdviceRequest.units)) {
            return false;
        }
        if (!ua8.i(this.target, protoShotAdviceRequest.target)) {
            return false;
        }
        if (!ua8.i(this.poi, protoShotAdviceRequest.poi)) {
            return false;
        }
        if (!ua8.i(this.conditions, protoShotAdviceRequest.conditions)) {
            return false;
        }
        if (!ua8.i(this.clubBag, protoShotAdviceRequest.clubBag)) {
            return false;
        }
        if (!ua8.i(this.lie, protoShotAdviceRequest.lie)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        ProtoShotAdviceUnits protoShotAdviceUnits = this.units;
        // A null units, target or conditions adds 0. The two lists are folded in through sl1.b
        // with 31, and lie is hashed directly as the last term, so it must be non-null.
        int result = (protoShotAdviceUnits == null ? 0 : protoShotAdviceUnits.hashCode()) * 31;
        ProtoShotAdviceTarget protoShotAdviceTarget = this.target;
        int partial = sl1.b((result + (protoShotAdviceTarget == null ? 0 : protoShotAdviceTarget.hashCode())) * 31, 31, this.poi);
        ProtoShotAdviceConditions protoShotAdviceConditions = this.conditions;
        return this.lie.hashCode() + sl1.b((partial + (protoShotAdviceConditions != null ? protoShotAdviceConditions.hashCode() : 0)) * 31, 31, this.clubBag);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ProtoShotAdviceRequest(units=");
        sb.append(this.units);
        sb.append(", target=");
        sb.append(this.target);
        sb.append(", poi=");
        sb.append(this.poi);
        sb.append(", conditions=");
        sb.append(this.conditions);
        sb.append(", clubBag=");
        sb.append(this.clubBag);
        sb.append(", lie=");
        sb.append(this.lie);
        sb.append(")");
        return sb.toString();
    }

    /**
     * This constructor assigns the lists without making copies, so later changes to the passed
     * ArrayList objects are visible through poi and clubBag.
     */
    public ProtoShotAdviceRequest(ProtoShotAdviceUnits protoShotAdviceUnits, ProtoShotAdviceTarget protoShotAdviceTarget, ArrayList poi, ProtoShotAdviceConditions protoShotAdviceConditions, ArrayList clubBag, String lie) {
        this.units = protoShotAdviceUnits;
        this.target = protoShotAdviceTarget;
        this.poi = poi;
        this.conditions = protoShotAdviceConditions;
        this.clubBag = clubBag;
        this.lie = lie;
    }

    static {
        crc poiSerializerFactory = new crc(20);
        g29 mode = g29.PUBLICATION;
        // Slots 2 and 4 match the poi and clubBag fields, the same positions as mask bits 4 and
        // 16. The other four slots are null.
        childSerializers = new py8[]{null, null, rbn.f(mode, poiSerializerFactory), null, rbn.f(mode, new crc(21)), null};
    }
}

/*
 * Describes one promotion from the server: an id, a type, a list of offers, an optional expiry
 * time in milliseconds and an optional priority. The mask constructor decodes these fields and
 * substitutes defaults for absent ones. An absent string becomes "", an absent offer list becomes
 * by4.a, and an absent expiry or priority becomes null. equals, hashCode and toString walk the
 * fields in the order promoId, type, offer, expiresAtMs, priority.
 */
package app.club15.proto.model;

import java.util.List;

import unnamed.by4;
import unnamed.crc;
import unnamed.g29;
import unnamed.oeg;
import unnamed.py8;
import unnamed.rbn;
import unnamed.sl1;
import unnamed.ua8;
import unnamed.wrc;
import unnamed.zve;

@zve
public final class ProtoServerLicensePromo {

    public static final wrc Companion = new wrc();

    // Lazily created serializers for the fields, by field position.
    public static final py8[] childSerializers;

    public final String promoId;

    public final String type;

    public final List offer;

    public final Long expiresAtMs;

    public final Integer priority;

    // Each bit of the mask tells whether the matching field was present.
    public ProtoServerLicensePromo(int mask, Integer priority, Long expiresAtMs, String promoId, String type, List offer) {
        // Mask bits follow field order, not parameter order: 1 promoId, 2 type, 4 offer, 8
        // expiresAtMs, 16 priority. So priority is the first argument but the highest bit, and
        // mask 3 yields only promoId and type.
        if ((mask & 1) == 0) {
            this.promoId = "";
        } else {
            this.promoId = promoId;
        }
        if ((mask & 2) == 0) {
            this.type = "";
        } else {
            this.type = type;
        }
        if ((mask & 4) == 0) {
            this.offer = by4.a;
        } else {
            this.offer = offer;
        }
        if ((mask & 8) == 0) {
            this.expiresAtMs = null;
        } else {
            this.expiresAtMs = expiresAtMs;
        }
        if ((mask & 16) == 0) {
            this.priority = null;
        } else {
            this.priority = priority;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoServerLicensePromo)) {
            return false;
        }
        ProtoServerLicensePromo protoServerLicensePromo = (ProtoServerLicensePromo) obj;
        if (!ua8.i(this.promoId, protoServerLicensePromo.promoId)) {
            return false;
        }
        if (!ua8.i(this.type, protoServerLicensePromo.type)) {
            return false;
        }
        if (!ua8.i(this.offer, protoServerLicensePromo.offer)) {
            return false;
        }
        if (!ua8.i(this.expiresAtMs, protoServerLicensePromo.expiresAtMs)) {
            return false;
        }
        if (!ua8.i(this.priority, protoServerLicensePromo.priority)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from promoId's hash times 31, then folds in type and offer. promoId is hashed
        // directly, so it must be non-null. A null expiry or priority adds 0.
        int result = sl1.b(oeg.c(this.promoId.hashCode() * 31, 31, this.type), 31, this.offer);
        Long expires = this.expiresAtMs;
        int partial = (result + (expires == null ? 0 : expires.hashCode())) * 31;
        Integer prio = this.priority;
        return partial + (prio != null ? prio.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder s = sl1.s("ProtoServerLicensePromo(promoId=", this.promoId, ", type=", this.type, ", offer=");
        s.append(this.offer);
        s.append(", expiresAtMs=");
        s.append(this.expiresAtMs);
        s.append(", priority=");
        s.append(this.priority);
        s.append(")");
        return s.toString();
    }

    static {
        g29 mode = g29.PUBLICATION;
        // Only position 2, the offer list, gets a serializer. Slot positions follow field order,
        // so offer is slot 2 and mask bit 4.
        childSerializers = new py8[]{null, null, rbn.f(mode, new crc(18)), null, null};
    }
}

/*
 * Carries the advice text returned for a shot advice request. The mask constructor uses "" when
 * bit 1 is clear, so a reply without the field holds the same advice value as one sent with "".
 * hashCode calls hashCode on advice directly, which requires it to be non-null.
 */
package app.club15.proto.model;

import unnamed.jsc;
import unnamed.k7c;
import unnamed.ua8;
import unnamed.zve;

@zve
public final class ProtoShotAdviceReply {

    public static final jsc Companion = new jsc();

    public final String advice;

    // Each bit of the mask tells whether the matching field was present.
    public ProtoShotAdviceReply(int mask, String advice) {
        if ((mask & 1) == 0) {
            this.advice = "";
        } else {
            this.advice = advice;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoShotAdviceReply)) {
            return false;
        }
        if (!ua8.i(this.advice, ((ProtoShotAdviceReply) obj).advice)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.advice.hashCode();
    }

    public final String toString() {
        return k7c.j("ProtoShotAdviceReply(advice=", this.advice, ")");
    }
}

/*
 * Carries the single success flag of a reply to a track save. The mask constructor sets isSuccess
 * to false when bit 1 is clear, so a missing flag reads the same as a reported failure. equals and
 * hashCode both look at that flag alone.
 */
package app.club15.proto.model;

import unnamed.k7c;
import unnamed.mrc;
import unnamed.zve;

@zve
public final class ProtoSaveSuperTrackReply {

    public static final mrc Companion = new mrc();

    public final boolean isSuccess;

    // Each bit of the mask tells whether the matching field was present.
    public ProtoSaveSuperTrackReply(int mask, boolean isSuccess) {
        if ((mask & 1) == 0) {
            this.isSuccess = false;
        } else {
            this.isSuccess = isSuccess;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoSaveSuperTrackReply)) {
            return false;
        }
        if (this.isSuccess != ((ProtoSaveSuperTrackReply) obj).isSuccess) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isSuccess);
    }

    public final String toString() {
        return k7c.k("ProtoSaveSuperTrackReply(isSuccess=", ")", this.isSuccess);
    }
}

/*
 * Bundles a track with an install id and a round id for a save request. The mask constructor fills
 * absent ids with "" and an absent track with null. The three-argument constructor stores its
 * arguments unchanged. hashCode needs roundId to be non-null.
 */
package app.club15.proto.model;

import unnamed.oeg;
import unnamed.orc;
import unnamed.sl1;
import unnamed.ua8;
import unnamed.zve;

@zve
public final class ProtoSaveSuperTrackRequest {

    public static final orc Companion = new orc();

    public final ProtoSuperTrack track;

    public final String installId;

    public final String roundId;

    // Each bit of the mask tells whether the matching field was present.
    public ProtoSaveSuperTrackRequest(int mask, ProtoSuperTrack protoSuperTrack, String installId, String roundId) {
        // Bit 1 is track, 2 installId and 4 roundId. For example, mask 6 leaves track null but
        // keeps both ids.
        if ((mask & 1) == 0) {
            this.track = null;
        } else {
            this.track = protoSuperTrack;
        }
        if ((mask & 2) == 0) {
            this.installId = "";
        } else {
            this.installId = installId;
        }
        if ((mask & 4) == 0) {
            this.roundId = "";
        } else {
            this.roundId = roundId;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoSaveSuperTrackRequest)) {
            return false;
        }
        ProtoSaveSuperTrackRequest protoSaveSuperTrackRequest = (ProtoSaveSuperTrackRequest) obj;
        if (!ua8.i(this.track, protoSaveSuperTrackRequest.track)) {
            return false;
        }
        if (!ua8.i(this.installId, protoSaveSuperTrackRequest.installId)) {
            return false;
        }
        if (!ua8.i(this.roundId, protoSaveSuperTrackRequest.roundId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        ProtoSuperTrack protoSuperTrack = this.track;
        // The track contributes through its content field rather than through its own hashCode,
        // and it adds 0 when track is null. roundId has hashCode called on it directly, as the
        // final term.
        return this.roundId.hashCode() + oeg.c((protoSuperTrack == null ? 0 : protoSuperTrack.content.hashCode()) * 31, 31, this.installId);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ProtoSaveSuperTrackRequest(track=");
        sb.append(this.track);
        sb.append(", installId=");
        sb.append(this.installId);
        sb.append(", roundId=");
        return sl1.m(sb, this.roundId, ")");
    }

    /**
     * No defaulting happens here, so a null roundId passed in would make hashCode throw
     * NullPointerException.
     */
    public ProtoSaveSuperTrackRequest(ProtoSuperTrack proto, String installId, String roundId) {
        this.track = proto;
        this.installId = installId;
        this.roundId = roundId;
    }
}

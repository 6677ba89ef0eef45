/*
 * Value wrapping a single list field, track. The static block builds its serializer table lazily,
 * one entry per field. The mask constructor puts a shared empty list in place when the track bit
 * is clear. Equality, hash and text form delegate to the list itself.
 */
package app.club15.proto.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmptyListValue;
import unnamed.Equality;
import unnamed.LazyFactory;
import unnamed.LazyValue;
import unnamed.ProtoSerializerProvider;
import unnamed.ProtoSuperTrackCompanion;
import unnamed.SerialModel;
import unnamed.ThreadSafetyMode;
import unnamed.ToStringWrapper;

@SerialModel
public final class ProtoSuperTrack {

    public static final ProtoSuperTrackCompanion Companion = new ProtoSuperTrackCompanion();

    /**
     * Index 0 is the lazy entry for the track field.
     */
    public static final LazyValue[] childSerializers;

    public final List track;

    static {
        ProtoSerializerProvider trackSerializer = new ProtoSerializerProvider(2);
        // Publication mode lets concurrent first reads each build a value, with one of them being
        // kept.
        ThreadSafetyMode lazyThreadSafetyMode = ThreadSafetyMode.PUBLICATION;
        childSerializers = new LazyValue[]{LazyFactory.lazy(lazyThreadSafetyMode, trackSerializer)};
    }

    // Without its bit in the mask the track defaults to an empty list.
    public ProtoSuperTrack(int mask, List list) {
        // Only bit 1 matters. Mask 0 gives EmptyListValue.INSTANCE, and mask 1 keeps the passed
        // list.
        if ((mask & 1) == 0) {
            this.track = EmptyListValue.INSTANCE;
        } else {
            this.track = list;
        }
    }


    /**
     * Keeps the passed list reference rather than a copy, so later changes to that list show
     * through this object.
     */
    public ProtoSuperTrack(ArrayList list) {
        this.track = list;
    }


    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProtoSuperTrack)) return false;

        ProtoSuperTrack that = (ProtoSuperTrack) other;

        if (!Equality.areEqual(this.track, that.track)) return false;

        return true;
    }

    public int hashCode() {
        // Derived only from the list, which matches equals, since that also compares only track.
        return track.hashCode();
    }

    public String toString() {
        return ToStringWrapper.wrap("ProtoSuperTrack(track=", ")", track);
    }
}

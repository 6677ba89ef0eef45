/*
 * Syncs each hole's flag as a serialized Position in an atom named "hole_NN", with its stamp in
 * that hole's prefs under "flag_ts". getAtom passes a non-VOID proposal through untouched;
 * otherwise it sends the flag from the round owner's hole cursor. putAtom writes a received flag
 * through the game helper and then records the atom's hash as the stamp.
 */
package com.pelsatro.golfpad.sync.pipe.hole;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.sync.SyncDispatcher;
import com.pelsatro.golfpad.utils.Proto;
import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

public class FlagsSyncPipe extends StampSyncPipe {
    protected static final String LOG_TAG = FlagsSyncPipe.class.getSimpleName();
    public static final String LABEL = "flags";

    private FlagsSyncPipe() {
    }

    public static synchronized FlagsSyncPipe getInstance(ContextHelperCommon context) {
        return context.singlePerInstance(FlagsSyncPipe.class);
    }

    public static SyncDispatcher.SyncAtom makeAtom(int index, byte[] data, long stamp) {
        return new SyncDispatcher.SyncAtom(String.format("hole_%02d", index), data, stamp);
    }


    @Override
    protected int getAtomIndex(SyncDispatcher.SyncAtom atom) {
        try {
            // Parses the text after the last underscore, so "hole_03" gives 3; any failure, such
            // as a name with no number, yields -1.
            return Integer.parseInt(Iterables.getLast(Splitter.on('_').splitToList(atom.getName())));
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    protected String getStampLabel(int index) {
        return "flag_ts";
    }


    @Override
    protected SyncDispatcher.SyncAtom getAtom(int index, SyncDispatcher.SyncAtom proposal) {
        if (SyncDispatcher.SyncAtom.VOID != proposal && proposal != null)
            return proposal;

        final Position flagPos = getRoundManager().getLiveRoundService().getRoundOwnerHoleCursor(index).getFlag();
        // A hole without a flag is sent as the default Position, never as null.
        return makeAtom(index, Proto.toBytes(flagPos == null ? Position.getDefaultInstance() : flagPos)
                , proposal == SyncDispatcher.SyncAtom.VOID ? getStamp(index) - 1 : getStamp(index));
    }

    @Override
    protected void putAtom(SyncDispatcher.SyncAtom atom) {
        final int index = getAtomIndex(atom);

        final Position flagPos = (Position) Proto.read(atom.getData(), Position.newBuilder());
        getGameHelper().setFlagPos(flagPos, index);

        putStamp(index, atom.getHash());
    }

    @Override
    protected String getLabel() {
        return LABEL;
    }
}

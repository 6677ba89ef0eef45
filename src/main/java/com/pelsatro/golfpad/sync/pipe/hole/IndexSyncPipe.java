/*
 * Syncs the current hole index as one atom named "value", holding the index as four big-endian
 * bytes from Ints.toByteArray. Its stamp lives in the live prefs under "index_ts" whatever index
 * is given, so the -1 passed by getStamp() and putAtom selects nothing in particular.
 */
package com.pelsatro.golfpad.sync.pipe.hole;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.sync.SyncDispatcher;
import com.pelsatro.golfpad.utils.serialization.Archive;
import com.google.common.primitives.Ints;

public class IndexSyncPipe extends StampSyncPipe {
    protected static final String LOG_TAG = IndexSyncPipe.class.getSimpleName();
    public static final String LABEL = "index";
    private IndexSyncPipe() {
    }

    public static synchronized IndexSyncPipe getInstance(ContextHelperCommon context) {
        return context.singlePerInstance(IndexSyncPipe.class);
    }

    public static SyncDispatcher.SyncAtom makeAtom(byte[] data, long stamp) {
        return new SyncDispatcher.SyncAtom("value", data, stamp);
    }

    @Override
    protected int getAtomIndex(SyncDispatcher.SyncAtom atom) {
        // Any other name gives -1, which tryAtom skips.
        return atom.getName().equals("value") ? 0 : -1;
    }

    @Override
    protected String getStampLabel(int index) {
        return "index_ts";
    }

    @Override
    protected Archive getStampStore(int index) {
        return getLivePrefs();
    }

    private long getStamp() {
        return getStamp(-1);
    }

    @Override
    protected SyncDispatcher.SyncAtom getAtom(int index, SyncDispatcher.SyncAtom proposal) {
        // Indexes above 0 give null, so the single "value" atom comes from index 0.
        if (index > 0) {
            return null;
        }

        if (SyncDispatcher.SyncAtom.VOID != proposal && proposal != null)
            return proposal;

        // The hole index is read from the game helper's cursor, not from the index argument.
        final int holeIndex = getGameHelper().getHoleCursor().getIndex();
        return makeAtom(Ints.toByteArray(holeIndex)
                , proposal == SyncDispatcher.SyncAtom.VOID ? getStamp() - 1 : getStamp());
    }

    @Override
    protected void putAtom(SyncDispatcher.SyncAtom atom) {
        // Ints.fromByteArray needs at least four bytes; tryAtom never passes a data-less atom
        // here.
        final int holeIndex = Ints.fromByteArray(atom.getData());
        getGameHelper().setHoleIndex(holeIndex);

        putStamp(-1, atom.getHash());
    }

    @Override
    protected String getLabel() {
        return LABEL;
    }
}

/*
 * Base for pipes that sync indexed atoms by comparing stamps. dispatch turns a block into replies
 * through tryAtom. tryAtom compares each incoming atom with the local one from getAtom and then
 * answers, returns a data-less atom, or stores the incoming atom with putAtom. Stamps are longs
 * kept in a per-hole archive unless a subclass picks another store, under a label the subclass
 * supplies.
 */
package com.pelsatro.golfpad.sync.pipe.hole;

import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.sync.SyncDispatcher;
import com.pelsatro.golfpad.sync.SyncPipe;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.serialization.Archive;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public abstract class StampSyncPipe extends SyncPipe {
    protected StampSyncPipe() {
    }

    @Override
    protected void setupCommon() {
        super.setupCommon();

        getGameHelper().setup(getEventSource());
    }


    @Override
    protected SyncDispatcher.SyncBlock dispatch(SyncDispatcher.SyncBlock syncBlock) {
        List<SyncDispatcher.SyncAtom> atomList = syncBlock.getAtoms();
        // With an unknown stamp, the incoming atoms are replaced by local VOID atoms: for every
        // index in HoleRange.ALL when no list came, otherwise for each listed atom's index.
        if (syncBlock.getStamp().equals(SyncDispatcher.SyncBlock.STAMP_UNK)) {
            List<SyncDispatcher.SyncAtom> prefetchedAtoms = new ArrayList<>();
            if (atomList == null) {
                HoleRange.ALL.forEach(holeIndex -> {
                    prefetchedAtoms.add(getAtom(holeIndex, SyncDispatcher.SyncAtom.VOID));
                });
            } else {
                atomList.stream().map(this::getAtomIndex)
                        .forEach(holeIndex -> prefetchedAtoms.add(getAtom(holeIndex, SyncDispatcher.SyncAtom.VOID)));
            }
            atomList = prefetchedAtoms;
        }

        // Outside that case the block must carry a list. Null atoms and null results from tryAtom
        // are dropped, and an empty result gives no reply.
        atomList = atomList.stream().filter(Objects::nonNull).map(this::tryAtom).filter(Objects::nonNull).collect(Collectors.toList());

        if (atomList.isEmpty()) {
            return null;
        }

        SyncDispatcher.SyncBlock reply = new SyncDispatcher.SyncBlock("STAMP_UNUSED", atomList);
        return reply;
    }

    protected SyncDispatcher.SyncAtom tryAtom(SyncDispatcher.SyncAtom atom) {
        int index = getAtomIndex(atom);
        if (index < 0)
            return null;

        SyncDispatcher.SyncAtom localAtom = getAtom(index, null);

        // Equal hashes mean nothing is returned. A higher local hash returns getAtom with the
        // local atom as its proposal.
        if (localAtom.getHash() == atom.getHash())
            return null;

        if (localAtom.getHash() > atom.getHash()) {
            return getAtom(index, localAtom);
        } else {
            // A newer incoming atom without data is answered with its name and the local hash; one
            // with data is stored.
            if (atom.getData() == null) {
                return new SyncDispatcher.SyncAtom(atom.getName(), null, localAtom.getHash());
            }
            putAtom(atom);
            return null;
        }
    }

    protected Archive getStampStore(int holeIndex) {
        return getHolePrefs(holeIndex);
    }

    protected String getStampLabel(int holeIndex) {
        // Subclasses that use putStamp or getStamp must override this.
        return (String) Assert.needOverride();
    }

    protected void putStamp(int holeIndex, long scoreTs) {
        getStampStore(holeIndex).putLong(getStampLabel(holeIndex), scoreTs);
    }

    protected long getStamp(int holeIndex) {
        return getStampStore(holeIndex).getStamp(getStampLabel(holeIndex));
    }

    protected abstract int getAtomIndex(SyncDispatcher.SyncAtom atom);
    protected abstract SyncDispatcher.SyncAtom getAtom(int holeIndex, SyncDispatcher.SyncAtom proposal);
    protected abstract void putAtom(SyncDispatcher.SyncAtom atom);
}

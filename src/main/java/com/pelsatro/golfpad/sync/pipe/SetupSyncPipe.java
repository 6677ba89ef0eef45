/*
 * Provides the shared stamp protocol for the setup sync pipes; subclasses supply atoms, merging
 * and a label. On the non-wearable side, dispatch builds the local atoms, computes "<round id or
 * NO_ROUND>-<xor of atom hashes>" and either stores a matching incoming stamp or returns a block
 * with the new stamp and full atoms. On the wearable side, an empty packet becomes a request
 * carrying the saved stamp, and a packet with atoms is merged, stored and acknowledged with its
 * stamp. Stamps are kept in preferences under a per-label key.
 */
package com.pelsatro.golfpad.sync.pipe;

import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.sync.SyncDispatcher.SyncAtom;
import com.pelsatro.golfpad.sync.SyncDispatcher.SyncBlock;
import com.pelsatro.golfpad.sync.SyncPipe;

import java.util.List;

public abstract class SetupSyncPipe extends SyncPipe {
    private static final String LOG_TAG = "SetupSyncPipe";

    protected SetupSyncPipe() {
        super();
    }

    public static SyncAtom makeAtom(String stamp) {
        return new SyncAtom(stamp, null);
    }

    //
    // interface features
    //

    @Override
    protected SyncBlock dispatch(SyncBlock packet) {
        if (!isRunningOnWearable()) { // GPAD
            // just got packet as stamp with empty atoms
            if (packet.getStamp().equals(SyncBlock.STAMP_UNK) && packet.getAtoms() == null) {
                return packet; // halo -> cloud
            }

            // The round id prefix makes every stamp change when the live round changes, even if
            // the atom hashes do not.
            String roundStamp = getRoundManager().hasCurrentLiveRound() ?
                    getRoundManager().getLiveRoundService().getRoundContainer().getRoundId() : "NO_ROUND";
            // The first call gets the atoms for the stamp; the later call with these atoms lets
            // subclasses add their payload only when it will be sent.
            List<SyncAtom> cloudAtoms = splitIntoAtoms(null);
            String clousStamp = roundStamp + '-' + calcStamp(cloudAtoms);

            // A matching stamp means the other side is current, so the stamp is stored and null is
            // returned to send nothing.
            if (packet.getStamp().equals(clousStamp)) {
                putStamp(packet);
                return null;
            }
            return new SyncBlock(clousStamp, splitIntoAtoms(cloudAtoms));
        }

        // wear
        List<SyncAtom> atoms = packet.getAtoms();
        if (atoms == null) {
            String stamp = getSavedStamp();
            if (stamp.equals(SyncBlock.STAMP_UNK)) {
                // Replaces STAMP_UNK with a fixed text, so the request is not echoed back
                // unchanged by the other side's STAMP_UNK branch. That text never equals a
                // computed stamp, so full atoms are always sent.
                stamp = "SEND NEW GALOSHAS / YOUR CROC";
            }
            return new SyncBlock(stamp);  // -> request from cloud
        }
        // The merge comes before the stamp is stored, so a failing merge does not leave a stamp
        // that claims the data is current.
        combineFromAtoms(atoms);
        putStamp(packet);
        return new SyncBlock(packet.getStamp());
    }

    protected String getSavedStamp() {
        String stamp = getPrefs().getString(getStampPref(), SyncBlock.STAMP_UNK);
        // On the wearable side, a stamp is discarded if the round is finished or the stamp does
        // not start with the current round id. Returning STAMP_UNK then forces a full resend.
        if (isRunningOnWearable() && getRoundManager().hasCurrentLiveRound() &&
                (getRoundManager().isRoundFinished() || !stamp.startsWith(getRoundManager().getLiveRoundService().getRoundContainer().getRoundId()))) {
            Log.i(LOG_TAG, "round is outdated or not started, overriding " + getLabel() + " stamp to update");
            return SyncBlock.STAMP_UNK;
        }
        return stamp;
    }

    protected void putStamp(SyncBlock packet) {
        getPrefs().putString(getStampPref(), packet.getStamp());
    }

    protected List<SyncAtom> splitIntoAtoms(List<SyncAtom> cloudAtom) {
        return cloudAtom;
    }

    protected String calcStamp(List<SyncAtom> atoms) {
        // XOR of the hashes ignores atom order, and equal hashes cancel out. For example, hashes 1
        // and 3 give "0000000000000002", and an empty list gives sixteen zeros.
        long total = atoms.stream()
                .map(SyncAtom::getHash)
                .reduce(0L, (a, b) -> a ^ b);
        return String.format("%016X", total);
    }

    private String getStampPref() {
        // For example, label "prefs" gives the key "sync_2.0_stamp_prefs".
        return "sync/2.0".replace('/', '_') + "_stamp_" + getLabel();
    }

    protected void combineFromAtoms(List<SyncAtom> atoms) {
        // intentionally empty
    }
}

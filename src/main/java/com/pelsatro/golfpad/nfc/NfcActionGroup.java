/*
 * Collects tag actions that were seen close together in time. The constructor adds the first
 * action, so the list is never empty and get(0) and last() are always safe. add does no time
 * check; a caller uses matchToAction first to decide whether an action belongs here.
 */
package com.pelsatro.golfpad.nfc;

import com.pelsatro.golfpad.location.Location;

import java.util.ArrayList;
import java.util.List;

public class NfcActionGroup {

    private final List<NfcAction> mNfcActions = new ArrayList<>();

    public NfcActionGroup(NfcAction action) {
        add(action);
    }

    public void add(NfcAction action) {
        mNfcActions.add(action);
    }

    /**
     * Compares against the latest action, not the first, so a chain of actions, each within 30
     * minutes of the one before, can stretch a group past 30 minutes.
     */
    public boolean matchToAction(NfcAction action) {
        return NfcHelperCommon.isTimeMatch(action.getTimestamp(), last().getTimestamp());
    }

    public long getStartTs() {
        return mNfcActions.get(0).getTimestamp();
    }

    public long getEndTs() {
        return last().getTimestamp();
    }


    public List<NfcAction> getActions() {
        return mNfcActions;
    }

    public Location getPos() {
        return mNfcActions.get(0).getLocation();
    }

    public NfcAction last() {
        return mNfcActions.get(mNfcActions.size() - 1);
    }
}

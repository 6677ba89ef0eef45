package com.pelsatro.golfpad.nfc;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;

import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.proto.Club;

import java.util.ArrayList;

import base.ContextObjectDelegate;

/**
 * The phone's tag processor: its screens are the club picker for an unassigned tag, the LINK
 * button settings and the LINK import dialog, all opened over the foreground screen. They are
 * named by class name: the tag processor is one of the shared objects every screen's shell sets
 * up, and these three screens are not all in the build yet.
 */
public class NfcProcessor extends NfcProcessorCommon implements ContextObjectDelegate {
    private static final String CLUB_TAG_ASSIGNMENT = "com.pelsatro.golfpad.nfc.ClubTagAssignmentActivity";
    private static final String LINK_BUTTON_SETTINGS = "com.pelsatro.golfpad.settings.tags.LinkButtonSettingsActivity";
    private static final String LINK_IMPORT_DIALOG = "com.pelsatro.golfpad.link.ui.LinkImportDialogActivity";

    /** Set while GolfTagsAssignmentActivity assigns tags pressed on the LINK device. */
    public boolean tagAssignmentMode;

    /** Set while the Golf Tags settings screen is in the foreground. */
    public boolean enabled;

    /** The scan groups waiting for the user, the processor's own list. */
    public final ArrayList<NfcActionGroup> pendingShots = (ArrayList<NfcActionGroup>) getActions();

    protected NfcProcessor() {
    }

    /** Interactive while one of the app's screens is in the foreground. */
    @Override
    protected boolean isInteractive() {
        return getShell().getForegroundActivity() != null;
    }

    @Override
    protected boolean isNfcAdapterAvailable() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(getContext());
        return adapter != null && adapter.isEnabled();
    }

    /** With roundRequired the shot is added once the tag has its club. */
    @Override
    protected void openClubSelectionDialogInteractive(NfcAction nfcAction, boolean roundRequired) {
        start(intentFor(CLUB_TAG_ASSIGNMENT)
                .putExtra("action", nfcAction)
                .putExtra("add_shot", roundRequired));
    }

    @Override
    protected void openLinkButtonSettingsActivityInteractive(RoundEventSource source) {
        start(intentFor(LINK_BUTTON_SETTINGS));
    }

    @Override
    protected void showLinkImport() {
        start(intentFor(LINK_IMPORT_DIALOG));
    }

    @Override
    protected void hideLinkImport() {
        Activity foreground = getShell().getForegroundActivity();
        if (foreground != null && foreground.getClass().getName().equals(LINK_IMPORT_DIALOG)) {
            foreground.finish();
        }
    }

    /** The uid of the club the scan's tag is on, -1 for a tag that is neither a club's nor an action's. */
    public int getClubId(NfcAction nfcAction) {
        int type = getActionType(nfcAction);
        if (type == ACTION_UNKNOWN) {
            return -1;
        }
        Club club = type == ACTION_ADD_SHOT ? getClubManager().getClubByNfcTag(nfcAction.getTagId()) : null;
        return club == null ? 0 : club.getUid();
    }

    private Intent intentFor(String activityClassName) {
        return new Intent().setClassName(getContext(), activityClassName);
    }

    private void start(Intent intent) {
        Activity foreground = getShell().getForegroundActivity();
        if (foreground != null) {
            foreground.startActivity(intent);
        } else {
            getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

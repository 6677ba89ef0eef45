package com.pelsatro.golfpad.nfc;

import android.app.Activity;
import android.nfc.NfcAdapter;

import com.pelsatro.golfpad.context.ContextMixin;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.link.ui.LinkImportDialogActivity;
import com.pelsatro.golfpad.settings.tags.LinkButtonSettingsActivity;

/**
 * The phone's tag processor: its screens are the club picker for an unassigned tag, the LINK
 * button settings and the LINK import dialog, all opened over the foreground screen.
 */
public class NfcProcessor extends NfcProcessorCommon implements ContextMixin {
    /** Set while GolfTagsAssignmentActivity assigns tags pressed on the LINK device. */
    public boolean tagAssignmentMode;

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
        getShell().makeIntentFor(ClubTagAssignmentActivity.class)
                .putExtra("action", nfcAction)
                .putExtra("add_shot", roundRequired)
                .start();
    }

    @Override
    protected void openLinkButtonSettingsActivityInteractive(RoundEventSource source) {
        getShell().makeIntentFor(LinkButtonSettingsActivity.class).start();
    }

    @Override
    protected void showLinkImport() {
        getShell().makeIntentFor(LinkImportDialogActivity.class).start();
    }

    @Override
    protected void hideLinkImport() {
        Activity foreground = getShell().getForegroundActivity();
        if (foreground instanceof LinkImportDialogActivity) {
            foreground.finish();
        }
    }
}

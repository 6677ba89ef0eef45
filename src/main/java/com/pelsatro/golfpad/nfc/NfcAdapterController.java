package com.pelsatro.golfpad.nfc;

import android.content.Intent;
import android.net.Uri;

/**
 * A phone tag scan as the tag helper takes it: the NFC intent of one of the app's tags, whose link
 * (".../tags?uid=ID", as the Golf Tags screen writes it) the manifest sends to the launcher. The
 * helper hands the tag's id to the tag processor, as the LINK controller hands the reader's scans.
 */
public final class NfcAdapterController implements NfcHelperCommon.TagIntent {
    private final Intent mIntent;

    public NfcAdapterController(Intent intent) {
        mIntent = intent;
    }

    /** The id in the tag's link; null for an intent that is no tag scan. */
    @Override
    public String getId() {
        Uri uri = mIntent.getData();
        return uri != null && uri.toString().contains("/tags?uid=") ? uri.getQueryParameter("uid") : null;
    }
}

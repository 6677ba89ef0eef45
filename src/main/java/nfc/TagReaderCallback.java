package nfc;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

/**
 * Reader-mode callback of the tag-writing screen: hands each tag found to the screen as the
 * tag intent it was given (single top, so it reaches the running screen's onNewIntent).
 */
public final class TagReaderCallback implements NfcAdapter.ReaderCallback {
    private final Intent mIntent;
    private final Activity mActivity;

    public TagReaderCallback(Intent intent, Activity activity) {
        mIntent = intent;
        mActivity = activity;
    }

    @Override
    public void onTagDiscovered(Tag tag) {
        mActivity.startActivity(new Intent(mIntent).putExtra(NfcAdapter.EXTRA_TAG, tag));
    }
}

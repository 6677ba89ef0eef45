package review;

import android.app.Dialog;
import android.view.View;

import com.pelsatro.golfpad.setup.Prefs2;

/**
 * "Not now" of the review prompt: on the first prompt it asks again after the reminder interval
 * (the show time is stamped already); on a repeat prompt, labelled "don't ask again", never again.
 */
public final class NotNowClickListener implements View.OnClickListener {
    private final long mLastWarning;
    private final Prefs2 mPrefs;
    private final Dialog mDialog;

    public NotNowClickListener(long lastWarning, Prefs2 prefs, Dialog dialog) {
        mLastWarning = lastWarning;
        mPrefs = prefs;
        mDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (mLastWarning > 0L) {
            mPrefs.putLong(ReviewPrompt.LAST_WARNING_KEY, -1L);
        }
        mDialog.dismiss();
    }
}

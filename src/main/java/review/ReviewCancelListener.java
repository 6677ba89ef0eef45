package review;

import android.content.DialogInterface;

import com.pelsatro.golfpad.setup.Prefs2;

/** Review prompt closed without a choice: the prompt's state goes back to what it was before it showed. */
public final class ReviewCancelListener implements DialogInterface.OnCancelListener {
    private final long mLastWarning;
    private final Prefs2 mPrefs;

    public ReviewCancelListener(long lastWarning, Prefs2 prefs) {
        mLastWarning = lastWarning;
        mPrefs = prefs;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mPrefs.putLong(ReviewPrompt.LAST_WARNING_KEY, mLastWarning);
    }
}

package actions;

import com.pelsatro.golfpad.PreferencesActivity;

/** End of a refresh started from the settings list's menu: the progress goes away. */
public final class RefreshCompletionListener implements Runnable {
    private final PreferencesActivity mActivity;

    public RefreshCompletionListener(PreferencesActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        // The store answers off the UI thread.
        mActivity.runOnUiThread(mActivity::dismissProgress);
    }
}

package tasks;

import com.pelsatro.golfpad.settings.HelpActivity;

/** The store has answered the help screen's premium check: the rows are built. */
public final class PremiumCheckedCallback implements Runnable {
    private final HelpActivity mActivity;

    public PremiumCheckedCallback(HelpActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.runOnUiThread(() -> {
            mActivity.setNotBusy();
            mActivity.buildItems();
        });
    }
}

package callbacks;

import com.pelsatro.golfpad.settings.HelpActivity;

/** The help screen's premium check could not reach the store: the rows are built as they stand. */
public final class PremiumCheckFailedCallback implements Runnable {
    private final HelpActivity mActivity;

    public PremiumCheckFailedCallback(HelpActivity activity, int id) {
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

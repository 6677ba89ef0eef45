package base;

import java.util.Timer;

/**
 * Base of the phone screens that import base.BaseActivity; the same phone context as BaseActivity2.
 * A screen with a periodic refresh makes its timer in scheduleRefreshTimer and starts it with
 * startRefresh; the timer stops with the screen.
 */
public class BaseActivity extends BaseActivity2 {
    private Timer mRefreshTimer;

    /** The screen's refresh timer, already scheduled; null when the screen has none. */
    public Timer scheduleRefreshTimer() {
        return null;
    }

    /** Whether the user has the premium features: the licence's answer (isPremium). */
    public boolean hasPremiumFeatures() {
        return isPremium();
    }

    public void startRefresh() {
        stopRefresh();
        mRefreshTimer = scheduleRefreshTimer();
    }

    public void stopRefresh() {
        if (mRefreshTimer != null) {
            mRefreshTimer.cancel();
            mRefreshTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopRefresh();
        super.onDestroy();
    }
}

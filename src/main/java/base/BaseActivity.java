package base;

import java.util.Timer;

import consent.ConsentInformation;

/**
 * Base of the phone screens that import base.BaseActivity; the same phone context as BaseActivity2.
 * A screen with a periodic refresh makes its timer in scheduleRefreshTimer and starts it with
 * startRefresh; the timer stops with the screen.
 */
public class BaseActivity extends BaseActivity2 {
    private Timer mRefreshTimer;

    /** The ad consent state (the help screen's ads privacy row). */
    public final ConsentInformation consentInformation = new ConsentInformation();

    /** Shows the screen busy (the progress) until setNotBusy. */
    public void setBusy() {
        showProgress();
    }

    public void setNotBusy() {
        dismissProgress();
    }

    /** Asks the store for the purchases again; then onChecked runs, or onFailed when the store could not answer. */
    public void refreshPremiumStatus(Runnable onChecked, Runnable onFailed) {
        getUpgradeManager().refresh(onChecked, onFailed);
    }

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

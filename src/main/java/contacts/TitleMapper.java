package contacts;

import com.pelsatro.golfpad.login.LoginActivity;
import com.pelsatro.golfpad.login.LoginHelper;

import base.BaseActivity2;

/**
 * "Log in" button of the login failure dialog: switches the form (and its title) to log-in. On any
 * other screen ("Upgrade" of the new-round screen's player limit) it opens the upgrade screen.
 */
public final class TitleMapper implements Runnable {
    private final BaseActivity2 mActivity;

    public TitleMapper(BaseActivity2 activity, int id) {
        mActivity = activity;
    }

    @Override
    public void run() {
        if (mActivity instanceof LoginActivity) {
            ((LoginActivity) mActivity).formState.setAction(LoginHelper.LoginMode.LOG_IN);
        } else {
            mActivity.showUpgrade();
        }
    }
}

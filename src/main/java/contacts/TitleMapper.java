package contacts;

import com.pelsatro.golfpad.login.LoginActivity;
import com.pelsatro.golfpad.login.LoginHelper;

/** "Log in" button of the login failure dialog: switches the form (and its title) to log-in. */
public final class TitleMapper implements Runnable {
    private final LoginActivity mActivity;

    public TitleMapper(LoginActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.formState.setAction(LoginHelper.LoginMode.LOG_IN);
    }
}

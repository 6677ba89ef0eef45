package password;

import com.pelsatro.golfpad.login.LoginActivity;
import com.pelsatro.golfpad.login.LoginHelper;

/** "Reset password" button of the login failure dialog: switches the form to password reset. */
public final class ResetPasswordListener implements Runnable {
    private final LoginActivity mActivity;

    public ResetPasswordListener(LoginActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.formState.setAction(LoginHelper.LoginMode.PASSWORD_RESET);
    }
}

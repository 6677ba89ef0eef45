package dialogs;

import com.pelsatro.golfpad.login.LoginActivity;

/** "Close" of the password-reset confirmation: back from the reset form to the log-in form. */
public final class LoginDoneListener implements Runnable {
    private final LoginActivity mActivity;

    public LoginDoneListener(LoginActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.onForgotPasswordClick(null);
    }
}

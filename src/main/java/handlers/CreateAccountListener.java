package handlers;

import com.pelsatro.golfpad.login.LoginActivity;
import com.pelsatro.golfpad.login.LoginHelper;

/** "Create account" button of the login failure dialog: switches the form to sign-up. */
public final class CreateAccountListener implements Runnable {
    private final LoginActivity mActivity;

    public CreateAccountListener(LoginActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.formState.setAction(LoginHelper.LoginMode.SIGN_UP);
    }
}

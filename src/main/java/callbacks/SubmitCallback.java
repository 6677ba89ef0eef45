package callbacks;

import com.pelsatro.golfpad.login.LoginHelper;

import java.util.function.Consumer;

/**
 * Reports a form error found before submitting: sends the same failure signal the login helper
 * sends for a refused request, titled by the form's action, so the screen shows one kind of dialog.
 */
public final class SubmitCallback implements Consumer<String> {
    private final LoginHelper mLoginHelper;
    private final LoginHelper.LoginMode mMode;

    public SubmitCallback(LoginHelper loginHelper, LoginHelper.LoginMode mode, String email, int id) {
        mLoginHelper = loginHelper;
        mMode = mode;
    }

    @Override
    public void accept(String error) {
        mLoginHelper.sendSignal(new LoginHelper.LoginSignal(null, mMode, mMode.title, error));
    }
}

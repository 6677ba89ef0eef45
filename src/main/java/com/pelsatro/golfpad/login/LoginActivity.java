/*
 * Runs the login screen for three modes: log in, sign up and password reset. It checks the name,
 * email and password locally, hands them to the login helper and reacts to the result signal. The
 * mode comes from an intent extra and is kept in the bindable form state, which also sets the
 * title bar. onCreate fills in the name and email first from the stored self contact, then from
 * intent extras, then from the device's email if none is known yet. onMainBtnClick submits the
 * form, and onLoginHelperSignal later finishes with RESULT_OK, shows a reset-success dialog or
 * shows an error dialog. Back and "forgot password" switch between LOG_IN and PASSWORD_RESET.
 */
package com.pelsatro.golfpad.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.pelsatro.golfpad.GlobalCodes;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.setup.DialogBuilder;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.Shell2;

import handlers.CreateAccountListener;

import com.pelsatro.golfpad.contacts.ContactManager;
import contacts.TitleMapper;

import text.TextHelper;

import base.BaseActivity2;

import java.text.MessageFormat;

import password.ResetPasswordListener;

import bindings.LoginBinding;

import dialogs.LoginDoneListener;

import callbacks.SubmitCallback;

import util.StringUtils;

import com.google.common.eventbus.Subscribe;

public class LoginActivity extends BaseActivity2 {

    /**
     * Intent extra keys; ENV_LOGIN_ACTION holds the LoginMode constant's name, which onCreate
     * turns back into the enum with valueOf, so a name that matches no constant throws
     * IllegalArgumentException there.
     */
    private static final String EXTRA_EMAIL = "email";
    private static final String EXTRA_NAME = "name";
    private static final String ENV_SHOULD_LOGOUT = "should_logout";
    private static final String ENV_LOGIN_ACTION = "login_action";
    public static final int DEFAULT_CODE = 0;

    /**
     * Created in onCreate, so the click, back and signal handlers depend on onCreate having run
     * first.
     */
    public LoginFormState formState;

    /**
     * The caller gets the result under GlobalCodes.LOGIN_ACTIVITY; this class sets RESULT_OK only
     * on a successful signal outside reset mode.
     */
    public static void launchForResult(Activity activity, LoginHelper.LoginMode action) {
        activity.startActivityForResult(createIntent(activity, action), GlobalCodes.LOGIN_ACTIVITY);
    }

    public static Intent createIntent(Activity activity, LoginHelper.LoginMode action) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(ENV_LOGIN_ACTION, action.name());
        intent.putExtra(ENV_SHOULD_LOGOUT, false);
        return intent;
    }

    /**
     * A null name or email is left out of the intent, so getStringExtra returns null in onCreate
     * and the stored contact's values are kept.
     */
    public static Intent createIntentWithDetails(Context context, LoginHelper.LoginMode action,
            String name, String email) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(ENV_LOGIN_ACTION, action.name());
        intent.putExtra(ENV_SHOULD_LOGOUT, false);
        if (name != null) {
            intent.putExtra(EXTRA_NAME, name);
        }
        if (email != null) {
            intent.putExtra(EXTRA_EMAIL, email);
        }
        return intent;
    }

    /**
     * Receives the outcome of loginHelper.processEmail. A non-null result means success; otherwise
     * title, description and suggestedAction describe the failure.
     */
    @Subscribe
    @SuppressWarnings("unused")
    private void onLoginHelperSignal(LoginHelper.LoginSignal signal) {
        if (signal.type != null) { // success
            // In reset mode a success does not close the screen; the dialog shown instead decides
            // what happens next.
            if (formState.action.get() != LoginHelper.LoginMode.PASSWORD_RESET) {
                Log.debug("LogIn", "onLoginSuccess() start history sync...");
                syncShotsFromServer();
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                showPasswordResetSuccessDialog();
            }
        } else {
            // Skips the error dialog when the activity is already closing.
            if (isFinishing()) return;
            DialogBuilder dialogBuilder = new DialogBuilder(getShell());
            dialogBuilder.descriptionText = signal.message;
            dialogBuilder.title(signal.title);
            // The error dialog cannot be cancelled and always has a close button; the switch adds
            // a neutral button that matches the mode the signal reports, and any other mode gets
            // none.
            Shell2.Builder builder = dialogBuilder.cancel(false).positive(R.string.close);
            switch (signal.mode) {
                case LOG_IN:
                    builder.neutral("Log in", new TitleMapper(this, 3));
                    break;
                case SIGN_UP:
                    builder.neutral("Create account", new CreateAccountListener(this, 2));
                    break;
                case PASSWORD_RESET:
                    builder.neutral(R.string.reset_password, new ResetPasswordListener(this, 0));
                    break;
            }
            builder.show();
        }
    }

    /** Starts the history sync with the server; true while this screen is still up. */
    private boolean syncShotsFromServer() {
        // The sync is only started here; the success path in onLoginHelperSignal ignores the
        // returned flag and calls finish() right after.
        getHistoryManager().syncToServer();
        return !isFinishing();
    }

    private void showPasswordResetSuccessDialog() {
        // The dialog is built only while the activity is not finishing.
        if (syncShotsFromServer()) {
            new DialogBuilder(getShell())
                    .description(R.string.password_reset_success)
                    .positive(R.string.close, new LoginDoneListener(this, 0))
                    .cancel(false)
                    .show();
        }
    }

    @Override
    public final void onBackPressed() {
        // In reset mode, back calls onForgotPasswordClick, which switches to LOG_IN and clears the
        // password instead of closing the screen.
        if (formState.action.get() == LoginHelper.LoginMode.PASSWORD_RESET) {
            onForgotPasswordClick(null);
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.debug("LogIn", "onCreate()");

        LoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        // A missing extra means LOG_IN.
        String intentAction = getIntent().getStringExtra(ENV_LOGIN_ACTION);
        LoginHelper.LoginMode action =
                intentAction != null ? LoginHelper.LoginMode.valueOf(intentAction) :
                        LoginHelper.LoginMode.LOG_IN;

        // The LoginFormState constructor also sets the title bar to the mode's title, so this
        // comes after setContentView.
        formState = new LoginFormState(action);

        binding.setFormState(formState);
        String newName = getIntent().getStringExtra(EXTRA_NAME);
        String newEmail = getIntent().getStringExtra(EXTRA_EMAIL);

        ContactManager contactManager = getContactManager();
        // completed becomes true once an email is known; for example, a stored contact with an
        // empty email and no email extra leaves it false, so the device's address is tried.
        boolean completed = false;
        Contact contact = contactManager.readSelfContact(false);
        if (contact != null) {
            formState.name.set(contact.getName());
            formState.email.set(contact.getEmail());
            completed = !contact.getEmail().isEmpty();
        }
        // Intent extras override the stored contact; an email extra counts as known even if the
        // contact had none.
        if (newName != null) {
            formState.name.set(newName);
        }

        if (newEmail != null) {
            formState.email.set(newEmail);
            completed = true;
        }

        if (!completed) {
            // if we don't have any email yet, let's see if the device
            // knows an email address
            String possibleEmail = getPlatformHelper().getUserEmailAddress();
            if (possibleEmail != null) {
                formState.email.set(possibleEmail);
            }
        }
    }


    public void onMainBtnClick(View view) {

        LoginFormState state = formState;
        LoginHelper.LoginMode action = state.action.get();

        LoginHelper loginHelper = getLoginHelper();
        // The name is normalized and trimmed and the email trimmed, but the password is not, so
        // leading or trailing spaces count toward its length.
        String name = StringUtils.normalizeName(TextHelper.nullToEmpty(state.name.get())).trim();
        String email = TextHelper.nullToEmpty(state.email.get()).trim();
        String password = TextHelper.nullToEmpty(state.password.get());

        // Each failed check below passes its message to errorCallback and stops the submission.
        SubmitCallback errorCallback = new SubmitCallback(loginHelper, action, email, 3);

        boolean signUp = action == LoginHelper.LoginMode.SIGN_UP;
        boolean valid = true;
        int minPasswordLength = 6;
        String cleanName = StringUtils.sanitize(name);
        String cleanEmail = StringUtils.sanitize(email);
        // the name is only required when signing up
        if ((cleanName.trim().isEmpty() && signUp) || cleanEmail.trim().isEmpty()) {
            errorCallback.accept("Name and email are required");
            valid = false;
        } else if (!loginHelper.getPlatformHelper().isValidEmail(cleanEmail)) {
            // valid email?
            errorCallback.accept("Invalid email");
            valid = false;
        } else if (signUp && (password.length() < minPasswordLength ||
                password.equalsIgnoreCase(cleanEmail) ||
                password.equalsIgnoreCase(cleanName))) {
            // password must be long enough and must not match the login
            errorCallback.accept(MessageFormat.format("Password must be at least {0} characters long and " +
                            "can not be a common word or login",
                    minPasswordLength));
            valid = false;
        }

        if (valid) {
            // The result arrives later through onLoginHelperSignal.
            loginHelper.processEmail(cleanName, cleanEmail, password, action);
            showProgress();
        }
    }

    public void onForgotPasswordClick(View v) {
        LoginFormState state = formState;
        // LOG_IN switches to PASSWORD_RESET; any other mode, SIGN_UP included, goes to LOG_IN.
        state.setAction(state.action.get() == LoginHelper.LoginMode.LOG_IN
                ? LoginHelper.LoginMode.PASSWORD_RESET : LoginHelper.LoginMode.LOG_IN);
        // clear any used password
        state.password.set("");
    }

    /**
     * An inner class because setAction uses the enclosing activity's title bar; the observable
     * fields are bound to the layout in onCreate.
     */
    public final class LoginFormState {
        public ObservableField<LoginHelper.LoginMode> action = new ObservableField<>();
        public ObservableField<String> name = new ObservableField<>();
        public ObservableField<String> email = new ObservableField<>();
        public ObservableField<String> password = new ObservableField<>();

        public LoginFormState(LoginHelper.LoginMode intentAction) {
            setAction(intentAction);
        }

        public final void setAction(LoginHelper.LoginMode loginAction) {
            action.set(loginAction);
            // Every mode change, including the first one in the constructor, updates the title
            // bar.
            getTitleBar().setTitle(loginAction.title);
        }
    }
}

/*
 * Manages the account login for email and the older social logins: it checks form input, hashes
 * credentials, sends ManageProfile requests to the "mp" servlet and turns the replies into
 * LoginSignal messages or dialogs. Login state is read from two places: per-type boolean flags in
 * prefs, which drive isLoggedIn, and the server login name in props, which drives getLoginType and
 * the status text. processEmail validates the input and then calls processEmailInner, whose reply
 * callback goes either to handleResult or to onPasswordReset. A successful login passes through
 * onLoginSuccess. Logout and account deletion both end by clearing application data after timed
 * progress dialogs.
 */
package com.pelsatro.golfpad.login;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.encoder.Base16;
import com.pelsatro.golfpad.proto.ManageProfileReply;
import com.pelsatro.golfpad.proto.ManageProfileRequest;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.setup.ClientRpc;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Proto;
import com.pelsatro.golfpad.utils.ShellUtils;
import com.pelsatro.golfpad.utils.Strings;
import com.google.protobuf.MessageLite;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

public class LoginHelper extends ContextObjectCommon {

    protected static final String LOG_TAG = "LoginHelper";
    /**
     * Every ManageProfile request from this class, whether email, social token or account
     * deletion, goes to this one servlet URL.
     */
    private static final String MANAGE_PROFILE_URL = GlobalConfig.servletUrl("mp");
    /**
     * For example, a five-character password is rejected on sign-up; the length check is not
     * applied on log-in or reset.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    @Override
    protected void setupCommon() {
        // Passes false, so the log gets plain text such as "You are NOT logged in" rather than
        // bold markup.
        Log.d(LOG_TAG, "Login helper created. " + getLoginStatus(false));
    }

    protected <T extends MessageLite> ClientRpc.RequestRpc<T> makeRpcRequest(T request) {
        // Gives every ManageProfile call in this class the same timeout value of 30000.
        return makeRequestRpc(MANAGE_PROFILE_URL, request).setTimeout(30000);
    }

    @Override
    public boolean isLoggedIn() {
        // True if any login type has its synced flag set in prefs; onLoginSuccess keeps at most
        // one such flag set at a time.
        return LoginType.stream().anyMatch(this::isLoginIdSynced);
    }

    /**
     * This is driven by the server login name in props, not by the prefs flags that isLoggedIn
     * reads, so the two can disagree. An empty Optional comes back when no type can be derived.
     */
    public <T> Optional<T> ifLoggedInWith(Function<LoginType, T> consumer) {
        return Optional.ofNullable(getLoginType()).map(consumer);
    }

    public String getServerLoginName() {
        String value = getProps().getString("server-login-name");
        // Callers can rely on a non-null result; a missing property gives an empty string.
        return (value == null) ? "" : value;
    }

    public LoginType getLoginType() {
        String name = getServerLoginName();
        if (Strings.isNullOrEmpty(name)) {
            return null;
        }
        // Any name containing "@" is treated as email first, even if it also contains a provider
        // name.
        if (name.contains("@")) {
            return LoginType.EMAIL;
        }

        // Social login names carry the provider name; EMAIL is skipped here
        return LoginType.stream().skip(1).filter(type -> name.contains(type.name)).findFirst().orElse(null);
    }

    public String getLoginStatus(boolean markup) {
        // For EMAIL, the server login name is placed into the {0} slot of the status pattern; the
        // social types use their fixed status text.
        String status = ifLoggedInWith(
                id -> id == LoginType.EMAIL
                        ? MessageFormat.format(LoginType.EMAIL.status, getServerLoginName())
                        : id.status
        ).orElse("");
        if (!markup) {
            // Without markup, the bold tags are removed and a prefix is added, for example "You
            // are logged in with Google Account"; with no login type the result is "You are NOT
            // logged in".
            status = status.replace("<b>", "").replace("</b>", "");
            status = "You are " + (status.isEmpty() ? "NOT logged in" : status);
        }
        return status;
    }

    public String getLoginStatus() {
        return getLoginStatus(true);
    }

    private boolean isLoginIdSynced(LoginType id) {
        return getPrefs().getBoolean(id.prefKey, false);
    }

    private void onLoginSuccess(LoginType syncedId, ManageProfileReply reply) {
        // Clears every type's flag before setting the new one, so only the type that just synced
        // stays marked as logged in.
        LoginType.stream().forEach(id -> getPrefs().remove(id.prefKey));
        getPrefs().putBoolean(syncedId.prefKey, true);
        // The reply is handed to the property manager before history is synced, so the sync runs
        // after the profile data from the server has been applied.
        getPropertyManager().onManageProfileReply(reply, true);
        getHistoryManager().syncToServer();
    }

    private void onLoginFailure(LoginMode mode, String email, String error) {
        // Wraps the message in a synthetic ERROR reply so that it takes the same handleResult path
        // as a server error, where it becomes the signal's details text.
        handleResult(mode, email, ManageProfileReply.newBuilder()
                .setLoginResult(ManageProfileReply.LoginResult.ERROR).setLoginErrorMessage(error).build());
    }

    @Deprecated
    public void syncSocialToken(LoginType type, String token) {

        ManageProfileRequest request = getPropertyManager().createSyncRequest()
                .setSocialLoginToken(type.tokenPrefix + token).build();

        Log.d(LOG_TAG, "Starting ManageProfile RPC:" + Proto.print(request));
        makeRpcRequest(request).execute(
                (ManageProfileReply reply) -> {
                    if (reply == null) {
                        Log.d(LOG_TAG, "Failed to send " + type.name.toLowerCase() + " token");
                        // No email is known for a social login, so the failure is reported in
                        // LOG_IN mode with a null email.
                        onLoginFailure(LoginMode.LOG_IN, null, "Unable to complete log in");
                    } else {
                        Log.i(LOG_TAG, type.name + " token synced!");
                        onLoginSuccess(type, reply);
                    }
                }
        );
    }

    public boolean processEmail(String name, String email, String password, LoginMode mode) {
        Consumer<String> errorHandler =
                error -> onLoginFailure(mode, email, error);

        boolean signUp = (mode == LoginMode.SIGN_UP);

        String cleanName = ShellUtils.clearFromTags(name);
        String cleanEmail = ShellUtils.clearFromTags(email);

        // Because && binds tighter than ||, the email is required in every mode, but the name is
        // required only on sign-up.
        if (signUp && cleanName.trim().isEmpty() || cleanEmail.trim().isEmpty()) {
            errorHandler.accept("Name and email are required");
            return false;
        }

        if (!getPlatformHelper().isValidEmail(cleanEmail)) {
            errorHandler.accept("Invalid email");
            return false;
        }

        if (signUp) {
            // The password is compared to the cleaned email and name ignoring case, so a password
            // equal to the login in different capitals is still refused.
            if ((password.length() < MIN_PASSWORD_LENGTH)
                    || password.equalsIgnoreCase(cleanEmail)
                    || password.equalsIgnoreCase(cleanName)) {
                errorHandler.accept(MessageFormat.format(
                        "Password must be at least {0} characters long and"
                                + " can not be a common word or login",
                        MIN_PASSWORD_LENGTH));
                return false;
            }
        }

        // Returns true as soon as the request is started; the server's answer arrives later
        // through the callback in processEmailInner.
        processEmailInner(cleanName, cleanEmail, password, mode);
        return true;
    }

    public void logout() {
        // Logging out makes no server call: after the user confirms, it shows two two-second
        // progress steps and then wipes the local application data.
        getShell().makeAlert(R.string.logout_dialog_title(), R.string.logout_dialog_text())
                .setNegativeButton(R.string.cancel())
                .setPositiveButton(R.string.proceed(), (d, l) -> {
                    getAnalytics().makeEvent("logout").log();
                    getShell().showProgress(R.string.logout_dialog_logging_out());
                    runDelayedOnUiThread(TimeUnit.SECONDS.toMillis(2),
                            () -> {
                                getShell().hideProgress();
                                // The first progress dialog is hidden before showClearingData
                                // opens the next one, so only one is on screen at a time.
                                showClearingData();
                            });
                }).show();
    }

    private void showClearingData() {
        getShell().showProgress(R.string.progress_dialog_clearing_data());
        runDelayedOnUiThread(TimeUnit.SECONDS.toMillis(2),
                () -> {
                    getShell().hideProgress();
                    // Clearing application data also removes the prefs flags and props that hold
                    // the login state.
                    getPlatformHelper().clearApplicationData();
                }
        );
    }

    public void deleteAccount() {
        getShell().showProgress(R.string.delete_account_dialog_deleting_account());
        makeRpcRequest(getPropertyManager().createSyncRequest()
                .setRequestAccountDelete(true).build())
                .execute((ManageProfileReply reply) -> {

                    getShell().hideProgress();
                    // Only ACCOUNT_DELETED counts as success; any other result, including a reply
                    // with no error message, takes the failure path below.
                    if (reply != null && reply.getLoginResult().equals(ManageProfileReply.LoginResult.ACCOUNT_DELETED)) {
                        showClearingData();
                        return;
                    }

                    // A null reply is treated as a connection failure; otherwise the server's own
                    // message is shown both in the toast and in the alert.
                    String error = (reply == null) ? "Internet connection problem" : reply.getLoginErrorMessage();
                    getShell().makeToast(error, true);

                    getShell().makeAlert(
                            R.string.delete_account_failure_title(),
                            R.string.delete_account_failure_text() + "\nError: " + error)
                            .setPositiveButton(R.string.contact_support_button_text(),
                                    (d, l) -> getShell().sendSupportEmail())
                            .setNegativeButton(R.string.delete_account_failure_skip()).show();

                });
    }

    public void resetPassword() {
        // The stored server login name is used as the address for the reset email, so this makes
        // sense only after an email login.
        String email = getServerLoginName();

        getShell().makeAlert(R.string.password_reset(),
                R.string.getString(R.string.password_reset_desc, email))
                .setNegativeButton(R.string.cancel())
                .setPositiveButton(R.string.proceed(), (d, i) -> {
                    getShell().showProgress(R.string.reset_password_sending_email());
                    // The null password is what sends the reply to onPasswordReset instead of
                    // handleResult in processEmailInner's callback.
                    processEmailInner(getSelfContact().getName(), email, null, LoginMode.PASSWORD_RESET);
                }).show();

    }

    private void onPasswordReset(ManageProfileReply reply) {
        getShell().hideProgress();

        // Any other result, or a null reply, produces the same generic error dialog; the server's
        // message goes only to the error log.
        if (reply != null && reply.getLoginResult() == ManageProfileReply.LoginResult.PASSWORD_RESET_INITIATED) {
            getShell().makeAlert(
                    R.string.password_reset_success())
                    .setNeutralButton(R.string.close())
                    .show();
        } else {
            Log.e(LOG_TAG, "Reset password error: " + (reply != null ? reply.getLoginErrorMessage() : "<null>"));
            getShell().makeAlert(R.string.error(), R.string.reset_password_error_desc())
                    .setNeutralButton(R.string.close())
                    .show();
        }
    }

    private void processEmailInner(String name, String email, String password, LoginMode mode) {

        ManageProfileRequest request = null;
        try {
            request = getPropertyManager().createSyncRequest()
                    .setLoginEmail(email)
                    .setLoginName(name)
                    .setClientHash(computeClientHash(email, password))
                    .setCreateIfMissing(mode == LoginMode.SIGN_UP)
                    .setRequestPasswordReset(mode == LoginMode.PASSWORD_RESET)
                    .build();

        } catch (NoSuchAlgorithmException e) {
            Log.e(LOG_TAG, "Cannot compute client hash: " + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, "Cannot compute client hash: " + e.getMessage());
        }

        Log.d(LOG_TAG, "Starting ManageProfile RPC, mode: " + mode);

        makeRpcRequest(request).execute(
                (ManageProfileReply reply) -> {
                    // A reset started from the account screen has no password
                    if ((mode == LoginMode.PASSWORD_RESET) && (password == null)) {
                        onPasswordReset(reply);

                    } else {
                        handleResult(mode, email, reply);
                    }
                }
        );
    }

    private void handleResult(LoginMode mode, String email, ManageProfileReply reply) {

        String summary;
        String details;

        // The summary and details picked here become the defaults that the failure branches below
        // may overwrite.
        switch (mode) {
            case SIGN_UP:
                summary = "Unable to create the account";
                details = "Unable to create the account for " + email + ".\nPlease try again later";
                break;

            case PASSWORD_RESET:
                summary = "Unable to reset password";
                details = "Unable to reset password for " + email + ".\nPlease try again later";
                break;

            default:
                summary = "Unable to login";
                details = "Unable to login into the account for " + email + ".\nPlease try again later";
                break;
        }

        if (reply == null) {
            // A missing reply keeps the mode-specific details but uses a connection message as the
            // title.
            sendSignal(new LoginSignal(null, mode, "Internet connection problem", details));
            return;
        }

        switch (reply.getLoginResult()) {

            case ACCOUNT_CREATED:
            case ACCOUNT_VERIFIED:
                onLoginSuccess(LoginType.EMAIL, reply);
                // Success signals carry the EMAIL type and no title or message; every failure
                // signal below carries a null type.
                sendSignal(new LoginSignal(LoginType.EMAIL, mode));
                return;

            case PASSWORD_RESET_INITIATED:
                sendSignal(new LoginSignal(LoginType.EMAIL, mode));
                return;

            case ERROR:
                details = reply.getLoginErrorMessage();
                break;

            case BAD_PASSWORD:
                details = "Account already exists for " + email
                        + ", but the password does not match."
                        + "\nWould you like to receive password reset instructions in email?";

                // The mode in the signal is advanced to the next step: a sign-up with an existing
                // account becomes a log-in, and a failed log-in becomes a password reset;
                // PASSWORD_RESET stays as it is.
                if (mode == LoginMode.SIGN_UP) {
                    mode = LoginMode.LOG_IN;
                } else if (mode == LoginMode.LOG_IN) {
                    mode = LoginMode.PASSWORD_RESET;
                }
                break;

            case NO_ACCOUNT:
                details = "No account found for " + email
                        + ".\nPlease sign up to create the account or enter different email.";
                // Whatever the original mode, a missing account sends the user toward sign-up.
                mode = LoginMode.SIGN_UP;
                break;

            case INPUT_MISSING:
                if (mode == LoginMode.PASSWORD_RESET) {
                    details = "The email is incorrect. Please update it and try again.";
                } else {
                    details = "The email or password are incorrect. Please update them and try again.";
                }
                // A result not handled above leaves the mode-specific default details unchanged.
                break;
        }

        // Guards against an ERROR reply whose message is empty or null.
        details = Strings.isNullOrEmpty(details) ? "Unable to process request" : details;
        sendSignal(new LoginSignal(null, mode, summary, details));
    }

    private static String computeClientHash(String email, String password)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // The email is lowercased before hashing, so differences in case in the email give the
        // same hash; the password is used exactly as typed.
        String hashPlain = email.toLowerCase() + password;
        // The 32-byte SHA-256 digest is Base16-encoded into a 64-character string.
        return Base16.encode(sha256(hashPlain));
    }

    private static byte[] sha256(String string)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digester = MessageDigest.getInstance("SHA-256");
        digester.reset();
        // Encodes the text as UTF-8 explicitly, so the hash does not depend on the platform's
        // default charset.
        return digester.digest(string.getBytes("UTF-8"));
    }

    public enum LoginType {
        /**
         * The order of declaration matters: EMAIL must stay first, because getLoginType skips the
         * first constant and isSocial compares ordinals against it.
         */
        EMAIL("Email", "email_synced", "", "logged in as <b>{0}</b>"),
        @Deprecated
        GOOGLE("Google", "google_plus_synced", "google+", "logged in with <b>Google Account</b>"),
        @Deprecated
        FACEBOOK("Facebook", "fb_synced", "", "logged in with <b>Facebook</b>"),
        @Deprecated
        APPLE("Apple", "apple_synced", "apple:", "logged in with <b>Apple ID</b>");

        public final String name;
        public final String prefKey;
        public final String tokenPrefix;
        public final String status;

        LoginType(String name, String key, String prefix, String statusFormat) {
            this.name = name;
            prefKey = key;
            tokenPrefix = prefix;
            status = statusFormat;
        }

        public boolean isSocial() {
            // Since EMAIL is declared first, every other constant counts as social.
            return this.ordinal() > EMAIL.ordinal();
        }

        static Stream<LoginType> stream() {
            return Arrays.stream(values());
        }
    }

    public enum LoginMode {
        LOG_IN("Log in", "Log in"),
        SIGN_UP("Create account", "Create account"),
        /**
         * The label is the button text, which is "Submit" for a reset but repeats the title for
         * the other two modes.
         */
        PASSWORD_RESET("Reset password", "Submit");

        public final String title;
        public final String label;

        LoginMode(String title, String label) {
            this.title = title;
            this.label = label;
        }
    }

    /**
     * The type is EMAIL on a successful email login or reset and null on any failure; failures
     * fill in the title and message.
     */
    public static class LoginSignal {
        public final LoginType type;
        public final LoginMode mode;
        public final String title;
        public final String message;

        public LoginSignal(LoginType type, LoginMode mode, String title, String message) {
            this.type = type;
            this.mode = mode;
            this.title = title;
            this.message = message;
        }

        public LoginSignal(LoginType type, LoginMode mode) {
            // This form is used for success signals, which carry no title or message.
            this(type, mode, null, null);
        }
    }
}

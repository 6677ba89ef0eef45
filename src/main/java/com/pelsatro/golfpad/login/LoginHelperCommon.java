/*
 * Runs email and social logins against a profile-management RPC endpoint and keeps the local
 * record of which login type is active. The login type and status text come from the stored server
 * login name. Email logins are checked locally first, then sent as a request that carries a hex
 * SHA-256 of the lowercased email plus password. Each reply is turned into a LoginResult on
 * failure, or on success into a single per-type sync flag in preferences plus updated properties.
 * Subclasses supply logoutSocialNetworks, which runs before any email request goes out.
 */
package com.pelsatro.golfpad.login;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.encoder.Base16;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.ManageProfileReply;
import com.pelsatro.golfpad.proto.ManageProfileRequest;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.setup.ClientRpcCommon;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Utils;
import com.google.protobuf.MessageLite;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Helper for logging in using social networks and a simple email based login
 */
public abstract class LoginHelperCommon extends BaseSingletonCommon {
    /**
     * Each mode carries the screen title and the submit-button text shown for it.
     */
    public static enum LoginMode {
        LOG_IN("Log in", "Log in"),
        SIGN_UP("Create account", "Create account"),
        PASSWORD_RESET("Reset password", "Submit");

        private final String mTitle, mBtnText;
        LoginMode(String title, String btnText) {
            mTitle = title;
            mBtnText = btnText; }
        public String getTitle() { return mTitle; }
        public String getBtnText() { return mBtnText; }
    }

    /**
     * The name is matched as a substring of the server login name to detect the type, the sync key
     * is a boolean preference key, and the prefix is prepended to social tokens. The status is a
     * MessageFormat pattern in which only EMAIL has a {0} slot.
     */
    public static enum LoginType {
        EMAIL("Email", "email_synced", "", "logged in as <b>{0}</b>"),
        GOOGLE("Google", "google_plus_synced", "google+", "logged in with <b>Google Account</b>"),
        FACEBOOK("Facebook", "fb_synced", "", "logged in with <b>Facebook</b>"),
        APPLE("Apple", "apple_synced", "apple:", "logged in with <b>Apple ID</b>");

        private String mName, mSyncKey, mTokenPrefix, mStatus;
        LoginType(String name, String syncKey, String tokenPrefix, String status) {
            mName = name;
            mSyncKey = syncKey;
            mTokenPrefix = tokenPrefix;
            mStatus = status;
        }

        public String getName() { return mName; }
        public String getSyncKey() { return mSyncKey; }
        public String getTokenPrefix() { return mTokenPrefix; }
        public String getStatus() { return mStatus; }
    }

    public static interface Listener {
        void onLoginSuccess(LoginType type);
        void onLoginCancel();
        void onLoginFailure(LoginResult result);
    }

    /**
     * Describes a failed login for display, and mode optionally names the mode the UI could switch
     * to; it stays null when there is no suggestion.
     */
    public static class LoginResult {
        private String mMessage, mTitle;
        private LoginMode mMode = null;

        public LoginResult(String title, String message) {
            mTitle = title;
            mMessage = message;
        }
        public String getTitle() { return mTitle; }
        public void setTitle(String title) { mTitle = title; }
        public String getMessage() { return mMessage; }
        public void setMessage(String message) { mMessage = message; }
        public LoginMode getMode() { return mMode; }
        public void setMode(LoginMode mode) { mMode = mode; }
    }

    protected static final String LOG_TAG = "LoginHelper";
    private static final int MIN_PASSWORD_LENGTH = 6;
    /**
     * Resolved once when the class loads and shared by every RPC this helper makes.
     */
    private static final String MANAGE_PROFILE_URL = GlobalConfig.servletUrl("mp");

    /**
     * Passes false, so the log shows the plain "You are ..." form without bold tags.
     */
    @Override protected void setupCommon() {
        Log.d(LOG_TAG, "Login helper created. " + getLoginStatus(false));
    }

    ///////////////////////////////////
    // Subclass APIs
    ///////////////////////////////////

    protected abstract void logoutSocialNetworks();

    ///////////////////////////////////
    // Public APIs
    ///////////////////////////////////

    private List<LoginType> allTypes() {
        // EMAIL must stay at index 0 because getLoginType skips the first entry when matching
        // social names.
        return Arrays.asList(LoginType.EMAIL, LoginType.FACEBOOK, LoginType.GOOGLE, LoginType.APPLE);
    }

    protected ClientRpcCommon.RequestRpc makeRpcRequest(MessageLite request) {
        // Every profile RPC gets a 30 000 ms timeout (30 * 1000).
        return makeRequestRpc(MANAGE_PROFILE_URL, request).setTimeout(30 * 1000);
    }

    public String getServerLoginName() {
        String serverLoginName = getPropertyManager().getValue("server-login-name");
        // A missing property is turned into "", so callers can test isEmpty without a null check.
        return (serverLoginName == null) ? "" : serverLoginName;
    }

    public boolean getIsLoggedInWithEmail() {
        return getLoginType() == LoginType.EMAIL;
    }

    public boolean getIsLoggedInWithSocial() {
        // A null type means not logged in, so this is false then as well as for EMAIL.
        return getLoginType() != null && !getIsLoggedInWithEmail();
    }

    public LoginType getLoginType() {
        String serverLoginName = getServerLoginName();
        if (!serverLoginName.isEmpty()) {
            if (getServerLoginName().contains("@")) return LoginType.EMAIL;
            // subList(1, size) drops EMAIL and tries FACEBOOK, GOOGLE, APPLE in that order; the
            // first name found as a substring wins, so "Apple user" gives APPLE. A non-empty name
            // with no match falls through to null.
            for (LoginType type : allTypes().subList(1, allTypes().size())) {
                if (serverLoginName.contains(type.getName()))
                    return type;
            }
        }
        return null;
    }

    private String getLoginStatusInt() {
        LoginType loginType = getLoginType();
        return loginType == null ? "" :
                    loginType != LoginType.EMAIL ?  loginType.getStatus() :
                        MessageFormat.format(LoginType.EMAIL.getStatus(), getServerLoginName());
    }

    public String getLoginStatus(boolean includeUserEmail) {
        String loginStatus = getLoginStatusInt();
        // With false, bold tags are removed and a prefix is added, for example "You are logged in
        // with Google Account" or "You are NOT logged in". With true, the raw text, which may be
        // "", is returned.
        if (!includeUserEmail) {
            loginStatus = loginStatus.replace("<b>", "");
            loginStatus = loginStatus.replace("</b>", "");
            loginStatus = "You are " + (loginStatus.isEmpty() ? "NOT logged in" : loginStatus);
        }

        return loginStatus;
    }

    public String getLoginStatus() {
        return getLoginStatus(true);
    }

    private boolean isLoginIdSynced(LoginType type) {
        // An absent key reads as false, so a type counts as synced only after onLoginSuccess has
        // stored true for it.
        return getPreferencesManager().getBoolean(type.getSyncKey(), false);
    }

    private void onLoginSuccess(LoginType type, ManageProfileReply reply, final Listener listener) {
        // All flags are cleared first so that at most one type is marked synced. The reply is
        // applied to properties and history is synced before the listener is told.
        for (LoginType loginType : allTypes()) {
            getPreferencesManager().removePreference(loginType.getSyncKey());
        }
        getPreferencesManager().putBoolean(type.getSyncKey(), true);
        getPropertyManager().onManageProfileReply(reply);
        getHistoryManager().syncToServer(null, null);
        listener.onLoginSuccess(type);
    }

    /**
     * True when any one type has its flag set.
     */
    public boolean isLoginIdSynced() {
        for (LoginType type : allTypes()) {
            if (isLoginIdSynced(type))
                return true;
        }
        return false;
    }

    /**
     * If the type has no sync flag, this calls logoutSocialNetworks and returns true. If it is
     * already synced, it reports success at once when a listener is given and returns false.
     */
    public boolean loginSocial(LoginType type, final Listener listener) {
        if (!isLoginIdSynced(type)) {
            logoutSocialNetworks();
            return true;
        } else {
            Log.w(LOG_TAG, type.getName() + " token already synced!");
            if (listener != null)
                listener.onLoginSuccess(type);
            return false;
        }
    }

    public void syncSocialToken(final LoginType type, String token, final Listener listener) {
        // The type prefix is prepended to the token, so an APPLE token "xyz" is sent as
        // "apple:xyz"; EMAIL and FACEBOOK add nothing.
        ManageProfileRequest request = getPropertyManager().createSyncRequest()
            .setSocialLoginToken(type.getTokenPrefix() + token)
            .build();

        Log.d(LOG_TAG, "Starting ManageProfile RPC:" + Utils.print(request));
        makeRpcRequest(request).execute((ManageProfileReply reply) -> {
            // A null reply counts as failure. The listener is dereferenced here without a null
            // check, unlike loginSocial.
            if (reply == null) {
                Log.d(LOG_TAG, "Failed to send " + type.getName().toLowerCase() + " token");
                listener.onLoginFailure(new LoginResult("Unable to login", "Unable to complete log in"));
            } else {
                Log.i(LOG_TAG, type.getName() + " token synced!");
                onLoginSuccess(type, reply, listener);
            }
        });
    }

    /**
     * A false return means validation failed and onLoginFailure was already called. A true return
     * means the request was sent and the listener will be called from the RPC callback.
     */
    public boolean loginEmail(final String loginName, final String email, final String password, LoginMode mode, final Listener listener) {
        final String title = getTitle(mode);
        final boolean isCreatingNewAccount = mode == LoginMode.SIGN_UP;
        // A name is required only for SIGN_UP, while email is required in every mode.
        if ((loginName.trim().isEmpty() && isCreatingNewAccount) || email.trim().isEmpty()) {
            listener.onLoginFailure(new LoginResult(title, "Name and email are required"));
            return false;
        }

        if (!getMiscHelper().isValidEmail(email)) {
            listener.onLoginFailure(new LoginResult(title, "Invalid email"));
            return false;
        }

        if (isCreatingNewAccount) {
            // Password rules apply only to SIGN_UP and compare case-insensitively. For name
            // "Golfer", the password "golfer" is rejected, and "abc12" is rejected for being under
            // 6 characters.
            if (password.length() < MIN_PASSWORD_LENGTH || password.toLowerCase().equals(email.toLowerCase()) ||
                    password.toLowerCase().equals(loginName.toLowerCase())) {

                listener.onLoginFailure(new LoginResult(title, MessageFormat.format(
                        "Password must be at least {0} characters long and can not be a common word or login",
                        MIN_PASSWORD_LENGTH)));
                return false;
            }
        }

        // Any social session is closed before the email request is built.
        logoutSocialNetworks();
        processEmailLogin(loginName, email, password, mode, listener);

        return true;
    }

    /**
     * After the user confirms, this logs a "logout" event, shows progress, and after 1000 ms hides
     * it and shows the error alert. Cancel does nothing.
     */
    public void logout() {
        getShell().makeAlert("Erase all playing history and profile settings from this phone?")
            .setNegativeButton("Cancel")
            .setPositiveButton("Proceed", () -> {
                getPlatformHelper().logEvent("logout");
                getShell().showProgress("Logging out...");
                runDelayedOnUiThread(1000, () -> {
                    getShell().hideProgress();
                    getShell().makeAlert("Operation failed, error code '2A'. " +
                        "Support has been notified. You can also log out by uninstalling and reinstalling the app.")
                        .setNeutralButton("OK")
                        .show();
                });
            })
            .show();
    }

    /**
     * The dialog text uses the stored server login name, but the request is built from the given
     * user's name and email in PASSWORD_RESET mode. Only failures reach the user, as an alert;
     * success and cancel callbacks are empty.
     */
    public void resetPassword(ContactOrBuilder user) {
        String email = getServerLoginName();
        getShell().makeAlert(R.string.password_reset(), R.string.getString(191, email))
            .setNegativeButton(R.string.cancel())
            .setPositiveButton(R.string.proceed(), () -> {
                loginEmail(user.getName(), user.getEmail(), null, LoginMode.PASSWORD_RESET, new Listener() {
                    @Override public void onLoginSuccess(LoginType type) {}
                    @Override public void onLoginCancel() {}
                    @Override public void onLoginFailure(LoginResult result) {
                        getShell().makeAlert(R.string.error(), R.string.reset_password_error_desc())
                            .setNeutralButton(R.string.close())
                            .show();
                    }
                });
            })
            .show();
    }

    /**
     * The mode sets two flags: createIfMissing only for SIGN_UP and requestPasswordReset only for
     * PASSWORD_RESET. LOG_IN sets neither.
     */
    private void processEmailLogin(String loginName, String email, String clearPassword, LoginMode mode, final Listener listener) {
        ManageProfileRequest request = null;
        try {
            request = getPropertyManager().createSyncRequest()
                .setLoginEmail(email)
                .setLoginName(loginName)
                .setClientHash(computeClientHash(email, clearPassword))
                .setCreateIfMissing(mode == LoginMode.SIGN_UP)
                .setRequestPasswordReset(mode == LoginMode.PASSWORD_RESET)
                .build();
        } catch (NoSuchAlgorithmException e) {
            Log.e(LOG_TAG, "Cannot compute client hash: " + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, "Cannot compute client hash: " + e.getMessage());
        }
        Log.d(LOG_TAG, "Starting ManageProfile RPC:" + Utils.print(request));
        makeRpcRequest(request).execute((ManageProfileReply reply) -> {
            // A null result from the mode-specific mapper means success.
            LoginResult failure = getLoginResult(reply, mode, email);
            if (failure != null) {
                listener.onLoginFailure(failure);
            } else {
                // A completed reset only notifies the listener with EMAIL and leaves sync flags
                // and properties unchanged, because the user has not logged in.
                if (mode == LoginMode.PASSWORD_RESET)
                    listener.onLoginSuccess(LoginType.EMAIL);
                else
                    onLoginSuccess(LoginType.EMAIL, reply, listener);
            }
        });
    }

    /**
     * These titles match the default titles that the matching get*Result methods set.
     */
    private String getTitle(LoginMode mode) {
        switch (mode) {
            case LOG_IN : return "Unable to login";
            case SIGN_UP: return "Unable to create the account";
            case PASSWORD_RESET: return "Unable to reset password";
        }
        assert false;
        return "";
    }

    private LoginResult getLoginResult(ManageProfileReply reply, LoginMode mode, String email) {
        switch (mode) {
            case LOG_IN : return getLogInResult(reply, email);
            case SIGN_UP: return getSignUpResult(reply, email);
            case PASSWORD_RESET: return getPasswordResetResult(reply, email);
        }
        assert false;
        return new LoginResult("", "");
    }

    /**
     * The default title and message cover every login code not listed below. A null reply keeps
     * the default message but swaps the title to the connection problem.
     */
    private LoginResult getLogInResult(ManageProfileReply reply, String email) {
        LoginResult result = new LoginResult("Unable to login",
            "Unable to log in into the account for " + email +
            ".\nPlease try again later");

        if (reply == null) {
            result.setTitle("Internet connection problem");
            return result;
        }

        switch (reply.getLoginResult()) {
            case ACCOUNT_VERIFIED :
                return null;
            case INPUT_MISSING :
                result.setMessage("The email or password are incorrect. Please update them and try again.");
                break;
            // Suggests switching to PASSWORD_RESET so the UI can offer a reset email.
            case BAD_PASSWORD :
                result.setMessage("Account already exists for " + email + ", but the password does not match.\n" +
                    "Would you like to receive password reset instructions in email?");
                result.setMode(LoginMode.PASSWORD_RESET);
                break;
            // Suggests SIGN_UP, since no account matches the email.
            case NO_ACCOUNT :
                result.setMessage("No account found for " + email + ".\nPlease sign up to create the account or enter different email.");
                result.setMode(LoginMode.SIGN_UP);
                break;
        }

        return result;
    }

    /**
     * Only PASSWORD_RESET_INITIATED counts as success. Other unlisted codes keep the default
     * message.
     */
    private LoginResult getPasswordResetResult(ManageProfileReply reply, String email) {
        LoginResult result = new LoginResult("Unable to reset password",
            "Unable to reset password for " + email +
            ".\nPlease try again later");

        if (reply == null) {
            result.setTitle("Internet connection problem");
            return result;
        }

        switch (reply.getLoginResult()) {
            case PASSWORD_RESET_INITIATED :
                return null;
            case INPUT_MISSING :
                result.setMessage("The email is incorrect. Please update it and try again.");
                break;
            case NO_ACCOUNT :
                result.setMessage("No account found for " + email + ".\nPlease sign up to create the account or enter different email.");
                result.setMode(LoginMode.SIGN_UP);
                break;
        }

        return result;
    }

    /**
     * Both ACCOUNT_VERIFIED and ACCOUNT_CREATED count as success, so signing up with an existing
     * account and its correct password simply logs in.
     */
    private LoginResult getSignUpResult(ManageProfileReply reply, String email) {
        LoginResult result = new LoginResult("Unable to create the account",
            "Unable to create the account for " + email +
            ".\nPlease try again later");

        if (reply == null) {
            result.setTitle("Internet connection problem");
            return result;
        }

        switch (reply.getLoginResult()) {
            case ACCOUNT_VERIFIED :
            case ACCOUNT_CREATED :
                return null;
            case INPUT_MISSING :
                result.setMessage("The email or password are incorrect. Please update them and try again.");
                break;
            // Suggests LOG_IN because the account already exists.
            case BAD_PASSWORD :
                result.setMessage("Account already exists for " + email + ", but the password does not match.\n" +
                    "Please log in into the account or enter different email.");
                result.setMode(LoginMode.LOG_IN);
                break;
        }

        return result;
    }

    private static String computeClientHash(String email, String password) throws UnsupportedEncodingException,
            NoSuchAlgorithmException {
        String emailHash = email.toLowerCase();
        String joinedBlob = emailHash + password;
        byte[] buf = sha256(joinedBlob);
        return Base16.encode(buf);
    }

    private static byte[] sha256(String plainText) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = null;
        md = MessageDigest.getInstance("SHA-256");

        // Hashes the UTF-8 bytes of the whole string in one update; the "UTF-8" name is what
        // allows the UnsupportedEncodingException.
        md.reset();
        byte[] buffer = plainText.getBytes("UTF-8");
        md.update(buffer);
        return md.digest();
    }
}

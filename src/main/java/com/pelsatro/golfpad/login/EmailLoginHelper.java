/*
 * Sends email login, sign-up and password-reset requests to the server's manage-profile servlet
 * and turns the reply into callbacks. processLogin builds one ManageProfileRequest that carries a
 * hash of the email and password, not the password itself. It sends the request asynchronously.
 * When the reply arrives, getLoginResult returns null for success or a LoginResult that holds the
 * title, message and follow-up offers for the user. On a successful login or sign-up, an
 * "email_synced" flag is set in the preferences, and isLoginIdSynced reads that flag. A successful
 * password reset leaves that state as it is.
 */
package com.pelsatro.golfpad.login;

import android.content.Context;
import android.preference.PreferenceManager;

import com.pelsatro.golfpad.Base16;
import com.pelsatro.golfpad.ClientRpc;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.GlobalConfig;
import com.pelsatro.golfpad.InstallContext;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.PropertyManager;
import com.pelsatro.golfpad.ProtoPrinter;
import com.pelsatro.golfpad.UsageTracker;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.utils.PrefUtil;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class EmailLoginHelper
{
    private static String LOG_TAG = "EmailLoginHelper";
    private static final String EMAIL_SYNCED = "email_synced";

    private static final String MANAGE_PROFILE_URL = GlobalConfig.servletUrl("mp");
    private final Context mContext;

    /**
     * User-facing failure details. At most one offer flag is set by the result builders here:
     * reset password after a bad password at login, create an account when none is found, or log
     * in when a sign-up hits an existing account.
     */
    public static class LoginResult
    {
        public LoginResult(String title, String message)
        {
            this.title = title;
            this.message = message;
        }

        public boolean offerPasswordReset = false;
        public boolean offerCreateAccount = false;
        public boolean offerLogin = false;
        public String title;
        public String message;
    }

    public EmailLoginHelper(Context context)
    {
        mContext = context;
    }
    public void processLogin(String name, final String email,
            final String password, final boolean resetPasswordMode, final boolean isSignUp,
            final ResultListener listener)
    {
        // Stays null if computing the client hash throws; the two catch blocks only log.
        CourseData.ManageProfileRequest request = null;
        try
        {
            // isSignUp asks the server to create the account if it does not exist, and
            // resetPasswordMode asks it to start a password reset; name is sent for both.
            request = PropertyManager.getInstance(mContext).createSyncRequest()
                    .setContext(UsageTracker.getInstance(mContext).getRequestContext())
                    .setInstallId(InstallContext.getInstance(mContext).getInstallId())
                    .setLoginEmail(email).setLoginName(name)
                    .setClientHash(computeClientHash(email, password))
                    .setCreateIfMissing(isSignUp)
                    .setRequestPasswordReset(resetPasswordMode)
                    .build();
        }
        catch (NoSuchAlgorithmException e)
        {
            Log.e(LOG_TAG, "Cannot compute client hash: " + e.getMessage());
        }
        catch (UnsupportedEncodingException e)
        {
            Log.e(LOG_TAG, "Cannot compute client hash: " + e.getMessage());
        }

        Log.d(LOG_TAG, "Starting ManageProfile RPC:" +
                ProtoPrinter.manageProfileRequest(request));
            // Timeout is 30 seconds. The listener is called from the reply handler after the
            // request finishes, and the handler gets a null reply when no reply is obtained.
            ClientRpc rpc = new ClientRpc(MANAGE_PROFILE_URL)
                    .setTimeout(30 * 1000);
            rpc.executeAsync(request, CourseData.ManageProfileReply.newBuilder(),
                    new ClientRpc.ReplyHandler<CourseData.ManageProfileReply>()
                    {
                        @Override
                        public void onReply(CourseData.ManageProfileReply replyOrNull)
                        {
                            final LoginResult error = getLoginResult(replyOrNull, isSignUp, resetPasswordMode, email);
                            if (error == null)
                            {
                                if (resetPasswordMode)
                                {
                                    listener.onPasswordResetSuccess();
                                }
                                else
                                {
                                    // Earlier login sync state is cleared first, then this email
                                    // login is marked as synced, and then the reply is handed to
                                    // PropertyManager. All of this happens before the listener is
                                    // told of success, so the listener already sees the new state.
                                    LoginHelper.clearLoginSyncProperties(mContext);
                                    PrefUtil.putBoolean(mContext, EMAIL_SYNCED, true);
                                    PropertyManager.getInstance(mContext).onManageProfileReply(replyOrNull);
                                    listener.onLoginSuccess();
                                }
                            }
                            else
                            {
                                listener.onLoginFailure(error);
                            }
                        }
                    });
        }

    private static String computeClientHash(String email, String password)
            throws UnsupportedEncodingException, NoSuchAlgorithmException
    {
        return Base16.encode(Utils.sha256(email.toLowerCase() + password));
    }

    /**
     * Sign-up wins if both flags are true. A null result means success, and anything else is the
     * failure to show.
     */
    private static LoginResult getLoginResult(
            CourseData.ManageProfileReply replyOrNull,
            boolean isSignUp, boolean isPasswordReset, String email)
    {
        return isSignUp ? getSignUpResult(replyOrNull, email) :
                isPasswordReset ? getPasswordResetResult(replyOrNull, email) :
                getLogInResult(replyOrNull, email);
    }

    /**
     * Starts from a generic failure. A null reply only changes the title to a connection problem.
     * Reply codes not handled in the switch also keep the generic "try again later" text.
     */
    private static LoginResult getLogInResult(
            CourseData.ManageProfileReply replyOrNull, String email)
    {
        LoginResult res =
                new LoginResult("Unable to login",
                        "Unable to log in into the account for " + email + ".\n" +
                                "Please try again later");
        if (replyOrNull == null)
        {
            res.title = "Internet connection problem";
        }
        else
        {
            switch (replyOrNull.getLoginResult())
            {
                case ACCOUNT_VERIFIED:
                    res = null;
                    break;
                case BAD_PASSWORD:
                    res.message = "Account already exists for " + email + ", but the password does not match.\n" +
                            "Would you like to receive password reset instructions in email?";
                    res.offerPasswordReset = true;
                    break;
                case INPUT_MISSING:
                    res.message = "The email or password are incorrect. Please update them and try again.";
                    break;
                case NO_ACCOUNT:
                    res.message = "No account found for " + email + ".\n" +
                            "Please sign up to create the account or enter different email.";
                    res.offerCreateAccount = true;
                    break;
            }
        }

        return res;
    }

    /**
     * Only PASSWORD_RESET_INITIATED counts as success. The other codes either keep the generic
     * failure or explain a missing account or bad input.
     */
    private static LoginResult getPasswordResetResult(
            CourseData.ManageProfileReply replyOrNull, String email)
    {
        LoginResult res =
                new LoginResult("Unable to reset password",
                        "Unable to reset password for " + email + ".\n" +
                                "Please try again later");
        if (replyOrNull == null)
        {
            res.title = "Internet connection problem";
        }
        else
        {
            switch (replyOrNull.getLoginResult())
            {
                case INPUT_MISSING:
                    res.message = "The email is incorrect. Please update it and try again.";
                    break;
                case NO_ACCOUNT:
                    res.message = "No account found for " + email + ".\n" +
                            "Please sign up to create the account or enter different email.";
                    res.offerCreateAccount = true;
                    break;
                case PASSWORD_RESET_INITIATED:
                    res = null;
                    break;
            }
        }

        return res;
    }

    /**
     * ACCOUNT_VERIFIED also counts as success, so signing up with the email and password of an
     * existing account acts as a login. BAD_PASSWORD offers to log in instead.
     */
    private static LoginResult getSignUpResult(
            CourseData.ManageProfileReply replyOrNull, String email)
    {
        LoginResult res =
                new LoginResult("Unable to create the account",
                        "Unable to create the account for " + email + ".\n" +
                                "Please try again later");
        if (replyOrNull == null)
        {
            res.title = "Internet connection problem";
        }
        else
        {
            switch (replyOrNull.getLoginResult())
            {
                case ACCOUNT_VERIFIED:
                case ACCOUNT_CREATED:
                    res = null;
                    break;
                case BAD_PASSWORD:
                    res.message = "Account already exists for " + email + ", but the password does not match.\n" +
                            "Please log in into the account or enter different email.";
                    res.offerLogin = true;
                    break;
                case INPUT_MISSING:
                    res.message = "The email or password are incorrect. Please update them and try again.";
                    break;
            }
        }

        return res;
    }

    /**
     * Reads the flag that processLogin sets after a successful email login or sign-up; it is false
     * if the flag has never been written.
     */
    public static boolean isLoginIdSynced(Context context)
    {
    	return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(EMAIL_SYNCED, false);
    }

    public static void removeLoginSyncProperty(Context context)
    {
        PrefUtil.removePreference(context, EMAIL_SYNCED);
    }
}

/*
 * Links the user's Google+ account to the app's server profile. It connects a GoogleApiClient with
 * the Plus login scope, resolves connection errors through a resolution Activity, fetches an OAuth
 * token on a background thread, and sends it in a manage-profile RPC. A successful reply sets the
 * google_plus_synced preference, after which sign-in reports success at once without connecting.
 * The caller starts the flow with processSignIn and must forward activity results to
 * handleActivityResult. Each report method calls the result listener and then clears it, so any
 * later report is dropped. mNeedToResolve and mIntentInProgress stop a failure from opening a
 * second resolution or retrying after a cancel.
 */
package com.pelsatro.golfpad.googleplus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.pelsatro.golfpad.ClientRpc;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.GlobalConfig;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.PropertyManager;
import com.pelsatro.golfpad.ProtoPrinter;
import com.pelsatro.golfpad.login.LoginHelper;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

/**
 * Helper logic for Google Plus login.
 */
public class GooglePlusHelper implements
		com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
		com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener 
		{
	
	public interface ResultListener {
		public void onSuccess();
		public void onCancel();
		public void onFailure();
	}
	
	/**
	 * Request code for the resolution intent, the token consent screen and the Play services error
	 * dialog; handleActivityResult acts only on this code.
	 */
	public static int SIGN_IN_RESULT_CODE = 1;
	
	/**
	 * True while a connection failure may still be resolved by the user. It is set false once
	 * connected or after the user cancels, so a later failure reports cancel instead of reopening
	 * the resolution screen.
	 */
	private boolean mNeedToResolve = true;
	/** Whether we have resolution intent in progress. */
	private boolean mIntentInProgress = false;
	
	/**
	 * The Activity serves as the preference context, launches resolution and consent screens, and
	 * provides the UI thread for failure reports.
	 */
	private final Activity mContext;

	private static final String GOOGLE_PLUS_SYNCED = "google_plus_synced";
	private static final String MANAGE_PROFILE_URL = GlobalConfig.servletUrl("mp");
	private static final String TOKEN_PREFIX = "google+";
	private GoogleApiClient mGoogleApiClient;		
	private ResultListener mResultListener;

	private static String LOG_TAG = "GooglePlusHelper";

	/**
	 * The client is allocated here only when the login is not yet synced; otherwise processSignIn
	 * allocates it when first needed.
	 */
	public GooglePlusHelper(Activity context) {
		mContext = context;
		
		boolean loginSynced = isLoginIdSynced(context);
		Log.d(LOG_TAG, "Helper created. Login synced: " + loginSynced);
		
		if (!loginSynced)
			this.mGoogleApiClient = allocateApiClient();
	}

	/**
	 * A missing preference counts as not synced.
	 */
	public static boolean isLoginIdSynced(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
				context);
		Log.d(LOG_TAG, "GOOGLE_PLUS_SYNCED=" + prefs.getBoolean(GOOGLE_PLUS_SYNCED, false));
		return prefs.getBoolean(GOOGLE_PLUS_SYNCED, false);
	}
	
	public static void removeLoginSyncProperty(Context context) {
		PrefUtil.removePreference(context, GOOGLE_PLUS_SYNCED);
		Log.d(LOG_TAG, "GOOGLE_PLUS_SYNCED removed");
	}

	/**
	 * Reports success at once when already synced. Otherwise it replaces any earlier listener and
	 * re-enables resolution. It then syncs now, waits for a connect already under way, or calls
	 * connect, and the outcome arrives through onConnected or onConnectionFailed.
	 */
	public void processSignIn(ResultListener listener) {
		// As soon as we call connect, we'll get a callback,
		// either onConnected(), onConnectionFailed(), or onConnectionSuspended(int cause), regardless of whether we're connected or not.

		if (isLoginIdSynced(mContext)) {
			Log.w(LOG_TAG, "processSignIn attempted when login is already synced, reporting success");
			if (listener != null)
				listener.onSuccess();
			
		} else {
			if (this.mGoogleApiClient == null)
				this.mGoogleApiClient = allocateApiClient();

			this.mNeedToResolve = true;
			mResultListener = listener;

			if (mGoogleApiClient.isConnected()) {
				Log.i(LOG_TAG, "connectAndSync: already connected, starting sync");
				startObtainAndSyncToken();
			} else if (mGoogleApiClient.isConnecting()) {
				Log.i(LOG_TAG, "connectAndSync: isConnecting==true, will not call connect()");
			} else {
				mGoogleApiClient.connect();
			}
		}
	}

	public void disconnect() {
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			Log.i(LOG_TAG, "disconnect, disconnecting GoogleApiClient");
			mGoogleApiClient.disconnect();
		} else {
			Log.i(LOG_TAG, "disconnect, no active connection detected");
		}
	}

	/**
	 * Results with other request codes are ignored. Result codes other than OK and CANCELED only
	 * clear mIntentInProgress, so a later failure can start a new resolution.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == SIGN_IN_RESULT_CODE) {
			Log.i(LOG_TAG, "handleActivityResult, resultCode=" + resultCode + ", isConnecting=" + mGoogleApiClient.isConnecting());
			// After a successful resolution, reconnecting leads to onConnected(), which starts the
			// sync. A client that is still connected starts the sync directly.
			if (resultCode == Activity.RESULT_OK && mGoogleApiClient.isConnected()) {
				startObtainAndSyncToken();
			} else if (resultCode == Activity.RESULT_OK && !mGoogleApiClient.isConnecting()) {
				mGoogleApiClient.connect();
			}

			if (resultCode == Activity.RESULT_CANCELED) {
				mNeedToResolve = false;
				reportCancel();
			}

			mIntentInProgress = false;
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.i(LOG_TAG, "onConnectionFailed, result: " + result);

		// After a cancel or after onConnected, a failure reports cancel instead of prompting
		// again.
		if (!mNeedToResolve) {
			Log.i(LOG_TAG, "Connection failed, mNeedToResolve==false");
			reportCancel();
		} else if (result.hasResolution()) {
			// The connection has failed, but results have a resolution.
			// Resolve the error.

			if (mIntentInProgress) {
				Log.i(LOG_TAG, "onConnectionFailed, there is already resolution intent in progress");
				return;
			}

			// The flag is set before launching so that a repeated failure during the resolution
			// returns early. It is cleared in handleActivityResult, or here when the launch
			// throws, in which case the client reconnects.
			try {
				mIntentInProgress = true;
				mContext.startIntentSenderForResult(result.getResolution().getIntentSender(),
						SIGN_IN_RESULT_CODE, null, 0, 0, 0);
				Log.i(LOG_TAG, "onConnectionFailed, started resolution intent");

			} catch (IntentSender.SendIntentException e) {
				Log.i(LOG_TAG, "onConnectionFailed, resolution intent aborted with SendIntentException. Will try to reconnect");
				mIntentInProgress = false;
				mGoogleApiClient.connect();
			}

		} else if (result.getErrorCode() == ConnectionResult.SERVICE_DISABLED
				|| result.getErrorCode() == ConnectionResult.SERVICE_MISSING 
				|| result.getErrorCode() == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
			// Something wrong with Google APIs Service. 
			// Show the localized warning message.
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), mContext, SIGN_IN_RESULT_CODE);
			// The flow reports cancel right away instead of waiting for the dialog's outcome.
			dialog.show();
			reportCancel();

		} else {
			// Errors with no resolution that are not Play services state errors end the flow as a
			// failure.
			reportFailure();
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// If the sync already finished, the flow reports success; otherwise resolution is switched
		// off and the token sync starts.
		if (isLoginIdSynced(mContext)) {
			Log.w(LOG_TAG, "onConnected, mStatus is already SYNCED. How so?");
			reportSuccess();

		} else {
			mNeedToResolve = false;
			Log.i(LOG_TAG, "onConnected, starting sync");
			startObtainAndSyncToken();
		}
	}

	// Try to reconnect when the connection is lost
	@Override
	public void onConnectionSuspended(int cause) {
		// Reconnects every time, and the resulting onConnected restarts the sync.
		Log.w(LOG_TAG, "onConnectionSuspended, cause=" + cause + ". Attempting to reconnect");
		mGoogleApiClient.connect();
	}

	private GoogleApiClient allocateApiClient() {
		Log.i(LOG_TAG, "Allocating GoogleApiClient...");
		// This helper receives every connection callback of the client.
		return new GoogleApiClient.Builder(mContext)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API, null)
				.addScope(Plus.SCOPE_PLUS_LOGIN)
				.build();
	}

	private void reportSuccess() {
		if (mResultListener != null) {
			Log.i(LOG_TAG, "Calling listener, reporting success");
			mResultListener.onSuccess();
			mResultListener = null;
		}
	}
	
	private void reportCancel() {
		if (mResultListener != null) {
			Log.i(LOG_TAG, "Calling listener, reporting cancel");
			mResultListener.onCancel();
			mResultListener = null;
		}
	}
	
	/**
	 * Unlike reportSuccess and reportCancel, this posts to the UI thread, because doInBackground
	 * also calls it. The listener is read when the Runnable runs, not when it is posted.
	 */
	private void reportFailure() {
		Log.i(LOG_TAG, "Calling listener, reporting failure");
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mResultListener != null) {
					mResultListener.onFailure();
					mResultListener = null;
				}
			}
		});
	}

	/** Start token obtainment in Async and then send for sync. */
	private void startObtainAndSyncToken() {
		// Does nothing when already synced. Otherwise it clears earlier login sync properties and
		// fetches a token only if the client is connected; a null or disconnected client leaves
		// the flow waiting with no report.
		if (isLoginIdSynced(mContext)) {
			Log.w(LOG_TAG, "startObtainAndSyncToken: already synced");
			
		} else {
			LoginHelper.clearLoginSyncProperties(mContext);

			if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
				AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
	
					@Override
					protected String doInBackground(Void... params) {
						String token = null;
						String scope = "oauth2:https://www.googleapis.com/auth/plus.login https://www.googleapis.com/auth/userinfo.email";
						
						try {
							// getToken blocks, which is why it runs in doInBackground; the account
							// name comes from the connected client.
							token = GoogleAuthUtil.getToken(mContext,
									Plus.AccountApi.getAccountName(mGoogleApiClient), scope);	
							Log.i(LOG_TAG, "startObtainAndSyncToken doInBackground token obtained");
							
						} catch (UserRecoverableAuthException e) {
							// This error is recoverable, so we could fix this
							// by displaying the intent to the user.
							Intent recoveryIntent = e.getIntent();
							// Opens the consent screen. Its result comes back through
							// handleActivityResult(), which syncs again on RESULT_OK. The token
							// stays null, so no RPC is sent this time.
							mContext.startActivityForResult(recoveryIntent, SIGN_IN_RESULT_CODE);
							Log.e(LOG_TAG, "UserRecoverableAuthException while obtaining token", e);
	
						} catch (Exception e) {
							// Any other error ends the flow with a failure; the token stays null,
							// so onPostExecute sends nothing.
							reportFailure();
							Log.e(LOG_TAG, "Exception while obtaining token", e);
						}
						return token;
					}
	
					@Override
					protected void onPostExecute(String token) {
						// Only a non-null token is sent; after a recoverable error the flow waits
						// for handleActivityResult.
						if (token != null)
							executeTokenSyncRpc(token);
					}
				};
				
				Log.i(LOG_TAG, "startObtainAndSyncToken: starting async task");
				task.execute();
			}
			else
				Log.w(LOG_TAG, "startObtainAndSyncToken: not connected, doing nothing");
		}
	}

	/** Send the token to server. */
	private void executeTokenSyncRpc(String token) {
		// The token is sent with TOKEN_PREFIX prepended, inside the sync request that
		// PropertyManager builds.
		CourseData.ManageProfileRequest request = PropertyManager.getInstance(mContext).createSyncRequest().setSocialLoginToken(TOKEN_PREFIX + token).build();
		Log.d(LOG_TAG, "Starting ManageProfile RPC:" + ProtoPrinter.manageProfileRequest(request));
	
		// The RPC times out after 30000 ms.
		ClientRpc rpc = new ClientRpc(MANAGE_PROFILE_URL).setTimeout(30000);
		rpc.executeAsync(request,
				CourseData.ManageProfileReply.newBuilder(),
				new ClientRpc.ReplyHandler<CourseData.ManageProfileReply>() {
	
			@Override
			public void onReply(CourseData.ManageProfileReply replyOrNull) {
				// A null reply counts as a failed send. Only a real reply marks the login as
				// synced, and the flag is written before the profile update and the success
				// report, so a listener that checks isLoginIdSynced sees true.
				if (replyOrNull == null) {
					Log.d(LOG_TAG, "Failed to send g+ token");
					reportFailure();
	
				} else {
					Log.i(LOG_TAG, "g+ token synced!");
					PrefUtil.putBoolean(mContext, GOOGLE_PLUS_SYNCED, true);
					PropertyManager.getInstance(mContext).onManageProfileReply(replyOrNull);
					reportSuccess();
				}
			}
	
		});
	}
}

/*
 * Wraps the Facebook SDK session for an Android activity. At construction it opens a session from
 * a token stored in preferences, or else from the SDK's cache. It then runs a login flow that asks
 * for "email" or publish permission, posts a round summary to the user's feed, and sends the
 * session's access token to the app's profile server until one send succeeds. The activity must
 * forward its lifecycle calls and onActivityResult here so that UiLifecycleHelper and the
 * errorOccurred flag see login results. errorOccurred is shared by mCallback, onActivityResult and
 * the showAuthorize callback, and each showAuthorize call resets it.
 */
package com.pelsatro.golfpad.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.pelsatro.golfpad.ClientRpc;
import com.pelsatro.golfpad.CourseContainer;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.GlobalConfig;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.PropertyManager;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FacebookHelper {
  /**
   * Preference key read only by the constructor, which deletes it after reading, so a stored token
   * is used for at most one construction.
   */
  private static final String FB_ACCESS_TOKEN = "fb_access_token";
  private static final String FB_SYNCED = "fb_synced";
  /**
   * A single permission name, used both to request publish rights and to test for them in
   * hasPublishPermission.
   */
  private static final String PERMISSIONS = "publish_actions";
  public static String LOG_TAG = "FacebookHelper";
  private final Activity mActivity;
  private UiLifecycleHelper mUiHelper;
  /**
   * Raised by mCallback on a session exception or by onActivityResult on a non-OK result;
   * showAuthorize reads it to report failure.
   */
  private boolean errorOccurred;

  /**
   * Handed to UiLifecycleHelper. An exception with state CLOSED_LOGIN_FAILED is only logged and
   * does not raise errorOccurred; any other exception does.
   */
  private Session.StatusCallback mCallback = new Session.StatusCallback() {
    @Override
    public void call(Session session, SessionState state, Exception exception) {
      Log.d(LOG_TAG, "mCallback call session=" + session);
      Log.d(LOG_TAG, "mCallback call state=" + state);

      if (state.isOpened()) {
        Log.d(LOG_TAG, "onSessionStateChange Logged in...");
      } else if (state.isClosed()) {
        Log.d(LOG_TAG, "onSessionStateChange Logged out...");
      }
      if (exception != null) {
        Log.e(LOG_TAG, "onSessionStateChange()", exception);
        if (!state.equals(SessionState.CLOSED_LOGIN_FAILED)) {
          errorOccurred = true;
        }
      }
    }
  };

  public interface FbResultListener {
    void onSuccess();
    void onFailure();
    void onCancel();
  }

  public FacebookHelper(Activity context) {
    Log.d(LOG_TAG, "FacebookHelper()");
    mActivity = context;
    mUiHelper = new UiLifecycleHelper(context, mCallback);
    // Refreshing permissions once the restored session is OPENED lets later hasPublishPermission
    // and canShare checks see the grants that currently apply.
    Session.StatusCallback callback = new Session.StatusCallback() {
      @Override
      public void call(Session session, SessionState state, Exception exception) {
        Log.d(LOG_TAG, "FacebookHelper() call()");
        if (state.equals(SessionState.OPENED)) {
          session.refreshPermissions();
        }
        if (exception != null) {
          Log.e(LOG_TAG, "FacebookHelper restore token call()", exception);
        }
      }
    };
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    String access_token = prefs.getString(FB_ACCESS_TOKEN, null);
    if (access_token != null) {
      // Open a session from the token kept in preferences, then drop it from there
      Log.d(LOG_TAG, "FacebookHelper() found old token");
      Session session = new Session(mActivity.getApplicationContext());
      
      // Because the key is gone from now on, the next construction takes the openActiveSession
      // branch below.
      PrefUtil.removePreference(mActivity, FB_ACCESS_TOKEN);
      Log.d(LOG_TAG, "FacebookHelper() old token removed!");
      Log.d(LOG_TAG, "FacebookHelper() old token removed!" + prefs.getString(FB_ACCESS_TOKEN, null));

      AccessToken accessToken = AccessToken.createFromExistingAccessToken(access_token, null, null, null, null);
      session.open(accessToken, callback);
      Session.setActiveSession(session);
    } else {
      // Passing false opens the session only if it can be done without showing login UI.
      Session.openActiveSession(mActivity, false, callback);
    }
  }

  /**
   * Static so it can be checked without a helper instance; it reads the same flag that
   * syncLoginIdIfNeeded sets after a successful reply.
   */
  public static boolean isLoginIdSynced(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(FB_SYNCED, false); 
  }

  public static void removeLoginSyncProperty(Context context) {
    PrefUtil.removePreference(context, FB_SYNCED);
  }

  public void showAuthorize(final FbResultListener listener, final boolean askPublishPermissions) {
    Log.d(LOG_TAG, "showAuthorize()");
    errorOccurred = false;
    // The SDK calls this callback on each session state change, so the flow runs over several
    // calls until the callback removes itself or reports a result.
    Session.openActiveSession(mActivity, true, new Session.StatusCallback() {
      @Override
      public void call(Session session, SessionState state, Exception exception) {
        Log.d(LOG_TAG, "showAuthorize call() state=" + state.name());
        Log.d(LOG_TAG, "showAuthorize call() hasPermission=" + hasPublishPermission(session));
        // Set by mCallback or by a non-OK activity result. This branch returns, so the checks
        // below do not run.
        if (errorOccurred) {
          session.removeCallback(this);
          Log.d(LOG_TAG, "found error...");
          listener.onFailure();
          return;
        }
        // On the first OPENED with askPublishPermissions the code always asks for publish rights
        // and waits. A later OPENED_TOKEN_UPDATED that carries them detaches this callback.
        if (hasPublishPermission(session) && state.equals(SessionState.OPENED_TOKEN_UPDATED)) {
          session.removeCallback(this);
        } else if (askPublishPermissions && state.equals(SessionState.OPENED)) {
          session.requestNewPublishPermissions(
                new Session.NewPermissionsRequest(mActivity, PERMISSIONS));
          return;
        }
        // The "email" request is reached on OPENED only when askPublishPermissions is false,
        // because the publish branch above returns first.
        if (hasEmailPermission(session) && state.equals(SessionState.OPENED_TOKEN_UPDATED)) {
          session.removeCallback(this);
          Log.d(LOG_TAG, "has email permissions, callback removed");
        } else if (state.equals(SessionState.OPENED)) {
          Session.NewPermissionsRequest newPermissionsRequest =
          new Session.NewPermissionsRequest(mActivity, "email");
          session.requestNewReadPermissions(newPermissionsRequest);
          Log.d(LOG_TAG, "has no email permissions");
          return;
        }
        // A token update that lacks the permission just asked for counts as a cancel. Any other
        // open session counts as success. An exception on a session that is not open counts as
        // failure. Otherwise nothing is reported and the callback waits for the next state.
        if (askPublishPermissions && state.equals(SessionState.OPENED_TOKEN_UPDATED) && !hasPublishPermission(session)) {
          listener.onCancel();
        } else if (!askPublishPermissions && state.equals(SessionState.OPENED_TOKEN_UPDATED) && !hasEmailPermission(session)) {
          listener.onCancel();
        } else if (session.isOpened()) {
          Log.d(LOG_TAG, "session is opened, success!");
          listener.onSuccess();
        } else if (exception != null) {
          Log.d(LOG_TAG, "showAuthorize call() exception=" + exception.getMessage());
          listener.onFailure();
        }
      }
    });
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.d(LOG_TAG, "onActivityResult() resultCode=" + resultCode + " OK=" + Activity.RESULT_OK);
    // The flag is set before the result is passed on, so any session callback that the result
    // triggers already sees it.
    if (resultCode != Activity.RESULT_OK) {
      errorOccurred = true;  
    }
    mUiHelper.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * These lifecycle methods only pass through to UiLifecycleHelper and must be called from the
   * activity's matching methods.
   */
  public void onCreate(Bundle savedInstance) {
    Log.d(LOG_TAG, "onCreate()");
    mUiHelper.onCreate(savedInstance);
  }

  public void onResume() {
    Log.d(LOG_TAG, "onResume()");
    mUiHelper.onResume();
  }

  public void onPause() {
    Log.d(LOG_TAG, "onPause()");
    mUiHelper.onPause();
  }

  public void onDestroy() {
    Log.d(LOG_TAG, "onDestroy()");
    mUiHelper.onDestroy();
  }

  public void onStop() {
    Log.d(LOG_TAG, "onStop");
    mUiHelper.onStop();
  }

  public void onSaveInstanceState(Bundle outState) {
    Log.d(LOG_TAG, "onSaveInstanceState()");
    mUiHelper.onSaveInstanceState(outState);
  }

  /**
   * Builds the feed text. With players Ann, Bob and one player without a name, names becomes [Ann,
   * Bob, "1 more"], giving "Played golf with Ann, Bob and 1 more at " plus the course. With no
   * players the text is just "Played golf at " plus the course.
   */
  private String makeMessage(CourseData.Round round) {
    List<String> names = new ArrayList<String>();
    for (CourseData.PlayerScore p : round.getPlayerList()) {
      if (p.hasContact() && p.getContact().hasName() &&
          p.getContact().getName().length() > 0) {
        names.add(p.getContact().getName());
      }
    }
    // Players without a non-empty contact name are counted rather than named.
    int unnamed = round.getPlayerCount() - names.size();
    if (unnamed > 0) {
      names.add(Integer.toString(unnamed) + " more");
    }
    StringBuilder result = new StringBuilder("Played golf");
    if (names.size() > 0) {
      result.append(" with " + names.get(0));
      for (int i = 1; i < names.size(); ++i) {
        result.append((i == (names.size() - 1) ? " and " : ", ") + names.get(i));
      }        
    }

    result.append(" at " + CourseContainer.createFromRound(round));
    // Non-empty notes go on a new line after the course.
    if (!round.getNotes().equals("")) {
      result.append("\n" + round.getNotes());      
    }
    return result.toString();
  }

  /**
   * Posts only when an open active session exists. Missing publish permission reports failure at
   * once, and the POST outcome is reported asynchronously.
   */
  public void postRound(CourseData.Round round,
                        final FbResultListener listener) {
    Log.d(LOG_TAG, "postRound() permissions ");
    Session session = Session.getActiveSession();
    
    String redirect = "view?round=" + round.getRoundToken();
    try {
      // Encoding makes "view?round=abc" into "view%3Fround%3Dabc", so its "?" and "=" stay inside
      // the "to" parameter of the outer link. If encoding fails, the raw string is used.
      redirect = URLEncoder.encode(redirect, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      Log.w(LOG_TAG, "UnsupportedEncodingException in url encoder, will not escape lp");
    }    
    Log.d(LOG_TAG, "postRound() session =" + session);
    if (session != null && session.isOpened()) {
      Log.d(LOG_TAG, "postRound() session not null and opened");
      if (!hasPublishPermission(session)) {
        Log.d(LOG_TAG, "postRound() no permissions!");
        listener.onFailure();
      } else {
        Bundle postParams = new Bundle();
        String utms = "utm_source=facebook&utm_medium=round_share&utm_campaign=none";
        // The caption mentions the map only when the round has GPS shots.
        String s = UtilsGolfPad.hasGpsShots(round)
            ? "Click to see shots on map, scorecard and stats" :
               "Click to see scorecard and statistics";
        postParams.putString("message", makeMessage(round));
        postParams.putString("name", "Round details");
        postParams.putString("caption", s);                          
        postParams.putString("link", GlobalConfig.servletUrl(
            "app?" + utms + "&to=" + redirect));
        postParams.putString("picture", GlobalConfig.servletUrl(
            "i/fb_score.png"));
        
        Request.Callback callback= new Request.Callback() {
          public void onCompleted(Response response) {
            Log.d(LOG_TAG, "postRound() onCompleted()");
            // Any request error maps to onFailure; a response without an error is taken as
            // success.
            FacebookRequestError fbError = response.getError();
            if (fbError != null) {
              listener.onFailure();
              Log.d(LOG_TAG, "postRound() onCompleted() error=" + fbError.getErrorMessage());
            } else {
              listener.onSuccess();
            }
          }
        };

        Request request = new Request(session, "me/feed", postParams, 
                                      HttpMethod.POST, callback);
        // RequestAsyncTask runs the request off the UI thread and then calls the callback.
        RequestAsyncTask task = new RequestAsyncTask(request);
        task.execute();
      }
    }
  }

  private boolean hasPublishPermission(Session session) {
    Log.d(LOG_TAG, "hasPublishPermission() session =" + session);
    // A null session yields false rather than being dereferenced.
    Boolean has_permisison = session != null && session.getPermissions().contains(PERMISSIONS);
    Log.d(LOG_TAG, "hasPublishPermission=" + has_permisison);
    return has_permisison;
  }

  private boolean hasEmailPermission(Session session) {
    Log.d(LOG_TAG, "hasEmailPermission() session =" + session);
    Boolean has_permisison = session != null && session.getPermissions().contains("email");
    Log.d(LOG_TAG, "hasEmailPermission=" + has_permisison);
    return has_permisison;
  }

  public boolean isSessionValid() {
    Session session = Session.getActiveSession();
    return (session != null && session.isOpened());
  }

  /**
   * True only for an open active session that holds publish permission.
   */
  public boolean canShare() {
    Session session = Session.getActiveSession();
    return (session == null || !session.isOpened()) ?
        false : hasPublishPermission(session);
  }

  /**
   * Computed once when the class loads.
   */
  private static final String MANAGE_PROFILE_URL = GlobalConfig.servletUrl("mp");

  /**
   * The listener may be null. An already-synced flag short-circuits to success without any network
   * call, and an invalid session reports failure.
   */
  public void syncLoginIdIfNeeded(final FbResultListener optionalResultListener) {
    boolean synced = PreferenceManager.getDefaultSharedPreferences(mActivity).getBoolean(FB_SYNCED, false);
    if (synced) {
      Log.d(LOG_TAG, "Fb login already synced");
      if (optionalResultListener != null) optionalResultListener.onSuccess();
      return;
    }

    if (!isSessionValid()) {
      Log.d(LOG_TAG, "Can't sync login: session invalid");
      if (optionalResultListener != null) optionalResultListener.onFailure();
      return;
    }
    Session session = Session.getActiveSession();
    CourseData.ManageProfileRequest.Builder request =
        PropertyManager.getInstance(mActivity).createSyncRequest()
        .setSocialLoginToken(session.getAccessToken());

    // The timeout is 30 * 1000 = 30000 ms.
    ClientRpc rpc = new ClientRpc(MANAGE_PROFILE_URL).setTimeout(30 * 1000);
    rpc.executeAsync(
        request.build(), CourseData.ManageProfileReply.newBuilder(),
        new ClientRpc.ReplyHandler<CourseData.ManageProfileReply>() {
          @Override public void onReply(CourseData.ManageProfileReply replyOrNull) {
            // A null reply leaves FB_SYNCED false, so a later call sends the token again.
            if (replyOrNull == null) {
              Log.d(LOG_TAG, "Failed to send fb token, will try later");
              if (optionalResultListener != null) optionalResultListener.onFailure();
            } else {
              // The flag is stored before the reply is handed to PropertyManager, so once the
              // server has answered, no further send takes place.
              PrefUtil.putBoolean(mActivity, FB_SYNCED, true);
              PropertyManager.getInstance(mActivity).onManageProfileReply(replyOrNull);
              if (optionalResultListener != null) optionalResultListener.onSuccess();
            }
          }
    });
  }

  public void logout() {
    Log.d(LOG_TAG, "logout()...");
    // Expects an active session to exist; clearing the token information also removes the cached
    // token that the constructor's openActiveSession path would reuse.
    Session.getActiveSession().closeAndClearTokenInformation();
  }
}

/*
 * Shows three kinds of alert dialog on the given activity, each throttled by values kept in the
 * default SharedPreferences. The GPS warning appears only while the GPS provider is disabled, and
 * at most once per half day. showUpdatePromptIfNeeded sends the last prompt's type, time and
 * acceptance to the "prompt" servlet, and hands any reply with a non-empty type to showPrompt,
 * which records it as the new last prompt. The review prompt depends on completed-round counts and
 * on PREF_LAST_POST_REVIEW_WARNING: 0 means never asked, a positive value is the time "Not now"
 * was picked, and -1 stops the prompt for good.
 */
package com.pelsatro.golfpad;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.utils.PrefUtil;

import org.holoeverywhere.widget.ArrayAdapter;

/**
 * Various warning dialogs such as "GPS is not enabled" warning, promotional
 * prompts, etc.
 */
public class WarningDialog {
  private static final String LOG_TAG = "WarningDialog";

  private static final long GPS_WARNING_TIME = AlarmManager.INTERVAL_HALF_DAY;
  private static final long POST_REVIEW_WARNING_TIME = AlarmManager.INTERVAL_HALF_DAY * 28; // 14 days
  private static final String PREF_LAST_GPS_WARNING = "lastGpsWarning";
  private static final String PREF_LAST_PROMPT_TYPE = "lastPromptType";
  /**
   * The stored key must keep this exact spelling, because values already saved on devices are read
   * back under it.
   */
  private static final String PREF_LAST_PROMPT_MS = "lastPromtMs";
  private static final String PREF_LAST_PROMPT_ACCEPTED = "lastPromptAccepted";
  private static final String PREF_LAST_POST_REVIEW_WARNING = "lastPostReviewWarning";
  private static final String PREF_SHOW_ADVANCED_SHOTS_INTRO = "lastAdvancedShotsInfo";

  private Activity mActivity;

  public WarningDialog(Activity activity) {
    this.mActivity = activity;
  }

  /**
   * @return true iff GPS is not enabled, and a warning dialog was displayed.
   */
  public boolean showGPSWarningIfNeeded() {
    LocationManager service = (LocationManager) mActivity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);

    if (!enabled) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
      // With the default of 0, the difference below is the full epoch time, so a device that has
      // never been warned always qualifies.
      long lastGpsWarning = prefs.getLong(PREF_LAST_GPS_WARNING, 0);
      long currentTime = System.currentTimeMillis();
      // Example: a warning at time T followed by a check at T+6h gives 6h, which is under 12h, so
      // nothing is shown and false is returned.
      if (currentTime - lastGpsWarning > GPS_WARNING_TIME) {
        SharedPreferences.Editor editor = prefs.edit();
        // The timestamp is saved before the dialog appears, so the half-day quiet period starts
        // even if the user dismisses it or answers "No".
        editor.putLong(PREF_LAST_GPS_WARNING, currentTime);
        PrefUtil.apply(editor);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("GPS is currently disabled on your device. Would you like to enable it now?")
            .setCancelable(true)
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                Log.flurry("GPS Warning Accepted");
                mActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
              }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                Log.flurry("GPS Warning Cancelled");
                dialog.cancel();
              }
            });
        AlertDialog alert = builder.create();
        alert.show();

        Log.flurry("GPS Warning Shown");

        return true;
      }
    }

    // Reached both when GPS is enabled and when it is disabled but the last warning is too recent.
    return false;
  }

  /**
   * Show the alert for the given prompt.
   */
  private void showPrompt(final CourseData.UserPromptReply prompt) {
    // The prompt is recorded as shown and not accepted before it is displayed. The next server
    // request reports it as declined unless the positive button flips the flag.
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
    // The editor is final so the positive-button listener can reuse it later to write the accepted
    // flag.
    final SharedPreferences.Editor editor = prefs.edit();
    editor.putLong(PREF_LAST_PROMPT_MS, System.currentTimeMillis());
    editor.putString(PREF_LAST_PROMPT_TYPE, prompt.getType());
    editor.putBoolean(PREF_LAST_PROMPT_ACCEPTED, false);
    PrefUtil.apply(editor);
    
    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
    final Context context = mActivity;
    builder.setMessage(prompt.getMessage())
        .setCancelable(true)
        .setPositiveButton(prompt.getPositiveButton(),
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                // Any failure here, such as a bad URI or no activity able to handle the intent, is
                // logged and swallowed, so the dialog just closes.
                try {
                  Uri uri = Uri.parse(prompt.getIntentUri());
                  // This is just a heuristic to track user interaction with user prompts
                  // (e.g. that clicked yes).
                  editor.putBoolean(PREF_LAST_PROMPT_ACCEPTED, true);
                  PrefUtil.apply(editor);
                  Log.flurry("User Prompt Accepted");
                  Intent intent = new Intent(prompt.getIntentAction(), uri);
                  context.startActivity(intent);
                } catch (Exception e) {
                  Log.e(LOG_TAG, "", e);
                }
              }
            }).setNegativeButton(prompt.getNegativeButton(), new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                Log.flurry("User Prompt Cancelled");
                dialog.cancel();
              }
            });

    // A title is set only when the reply carries one and it is non-empty; otherwise the dialog
    // shows the message alone.
    if (prompt.hasTitle() && prompt.getTitle().length() != 0) {
      builder.setTitle(prompt.getTitle());
    }
    AlertDialog alert = builder.create();
    Log.flurry("User Prompt Shown", "type", prompt.getType());
    alert.show();
  }
  
  /**
   * Asks server if there's any new prompts for this user.
   */
  public void showUpdatePromptIfNeeded() {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
    // When no prompt has ever been shown, the request carries the defaults 0, false and "".
    long lastPromtMs = prefs.getLong(PREF_LAST_PROMPT_MS, 0);
    boolean lastPromptAccepted = prefs.getBoolean(PREF_LAST_PROMPT_ACCEPTED, false);
    String lastPromptType = prefs.getString(PREF_LAST_PROMPT_TYPE, "");

    CourseData.UserPromptRequest updateReq = CourseData.UserPromptRequest.newBuilder()
        .setContext(UsageTracker.getInstance(mActivity).getRequestContext())
        .setLastPromptType(lastPromptType)
        .setLastPromptMs(lastPromtMs)
        .setLastPromptAccepted(lastPromptAccepted)
        .build();

    // The request runs asynchronously, so this method returns at once and any dialog appears later
    // from onReply.
    new ClientRpc(GlobalConfig.servletUrl("prompt")).executeAsync(updateReq,
        CourseData.UserPromptReply.newBuilder(), new ClientRpc.ReplyHandler<CourseData.UserPromptReply>() {
          @Override
          public void onReply(CourseData.UserPromptReply reply) {
            Log.d(LOG_TAG, "PromtReplyHandler onReply()");
            // A null reply is ignored and nothing is shown.
            if (reply == null) {
              Log.d(LOG_TAG, "onReply() reply is null");
              return;
            }

            // An empty type means the server has no prompt for this user.
            if (reply.getType().length() != 0) {
              showPrompt(reply);
            }
          }
    });
  }

  /**
   * Shows a mood-choice list that sends Happy, Unhappy and Confused to the Feedback screen. It is
   * gated by round counts and by the stored review state described in the comment below.
   */
  public void showReviewAlertIfNeeded() {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
    final long lastReviewWarning = prefs.getLong(PREF_LAST_POST_REVIEW_WARNING, 0L);

    // If user posted a review or expressly declined prompts, then stop showing alerts altogether
    if (lastReviewWarning == -1) {
      Log.d(LOG_TAG, "showReviewAlertIfNeeded() users already posted review, or pressed 'Don't ask me again' ");
    } else {
      String currInstallId = InstallContext.getInstance(mActivity).getInstallId();
      // Index 0 holds completed rounds for the current install id; index 1 holds rounds from other
      // installs.
      int[] roundsCount = HistoryManager.getInstance(mActivity).getCompletedRoundsCount(currInstallId);
      Log.d(LOG_TAG, "curr=" + roundsCount[0] + " other=" + roundsCount[1]);

      // If user finished at least two rounds in previous installations, then lets assume they
      // know what the app does.
      if (roundsCount[1] >= 2) {
        Log.d(LOG_TAG, "Found >=2 round in previous installs, will not show review prompt");
        // Storing -1 makes every later call stop at the first check without reading history again.
        PrefUtil.putLong(mActivity, PREF_LAST_POST_REVIEW_WARNING, -1L);

      } else {
        long currentTime = System.currentTimeMillis();
        final int playedRoundCount = roundsCount[0];
        Log.d(LOG_TAG, "showReviewAlertIfNeeded() playedRoundCount=" + playedRoundCount);

        // If this is first time asking, require at least two rounds in history.
        // Otherwise, require at least two weeks since last time and three rounds.
        // Possible options:
        //  0 on disk
        //  "Happy" => -1 on disk + open feedback
        //  "Unhappy" => -1 on disk + open feedback
        //  "Confused" => -1 on disk + open feedback
        //  "Not now" => timestamp on disk; repeat max every 2 weeks, and only if 3+ rounds
        //          in history.
        //  "Don't ask me again" => -1 on disk
        if (lastReviewWarning == 0 && playedRoundCount < 2) {
          Log.d(LOG_TAG, "showReviewAlertIfNeeded() not enough completed rounds in history");
        } else if (lastReviewWarning > 0 &&
                (((currentTime - lastReviewWarning) < POST_REVIEW_WARNING_TIME) ||
                        playedRoundCount < 3)) {
          Log.d(LOG_TAG, "showReviewAlertIfNeeded() not enough completed rounds in history or User pressed \"Undecided\" very recently");

        } else {
          Log.d(LOG_TAG, "showReviewAlertIfNeeded() showing review prompt!");
          final SharedPreferences.Editor editor = prefs.edit();

          org.holoeverywhere.app.AlertDialog.Builder builder = new org.holoeverywhere.app.AlertDialog.Builder(mActivity);
          String[] stringItems = {"Happy", "Unhappy", "Confused", "Not now"};
          // On a repeat showing, "Don't ask me again" replaces "Not now", so the fourth item ends
          // the prompts instead of postponing them.
          if (lastReviewWarning > 0) {
            stringItems[3] = "Don't ask me again";
          }
          DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              Intent intent = new Intent(mActivity, Feedback.class);
              // "which" is the position in stringItems
              switch (which) {
              case 0:
                intent.putExtra("UserFeelings", Feedback.UserFeelings.HAPPY.name());
                // -1 is written before Feedback starts, so the review prompt is not offered again
                // whichever mood is chosen.
                editor.putLong(PREF_LAST_POST_REVIEW_WARNING, -1);
                PrefUtil.apply(editor);
                mActivity.startActivity(intent);
                dialog.dismiss();
                break;
              case 1:
                intent.putExtra("UserFeelings", Feedback.UserFeelings.UNHAPPY.name());
                editor.putLong(PREF_LAST_POST_REVIEW_WARNING, -1);
                PrefUtil.apply(editor);
                mActivity.startActivity(intent);
                dialog.dismiss();
                break;
              case 2:
                intent.putExtra("UserFeelings", Feedback.UserFeelings.CONFUSED.name());
                editor.putLong(PREF_LAST_POST_REVIEW_WARNING, -1);
                PrefUtil.apply(editor);
                mActivity.startActivity(intent);
                dialog.dismiss();
                break;
              case 3:
                // Same condition as when the fourth label was chosen, so the action matches the
                // text the user saw.
                if (lastReviewWarning > 0) {
                  editor.putLong(PREF_LAST_POST_REVIEW_WARNING, -1);
                  PrefUtil.apply(editor);
                } else {
                  // Records when "Not now" was picked, which starts the 14-day wait checked above.
                  editor.putLong(PREF_LAST_POST_REVIEW_WARNING, System.currentTimeMillis());
                  PrefUtil.apply(editor);
                }
                dialog.dismiss();
                break;
              }

            }
          };
          builder.setTitle("How do you feel about Golf Pad?");
          // The adapter keeps the order of stringItems, which is what makes "which" in the
          // listener match the switch cases.
          ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(mActivity,
                  R.layout.dialog_list_item, stringItems);
          builder.setAdapter(adapter, listener);
          org.holoeverywhere.app.AlertDialog dialog = builder.create();
          dialog.show();

        }
      }
    }
  }
}

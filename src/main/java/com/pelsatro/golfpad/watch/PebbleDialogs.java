/*
 * Remembers in default shared preferences whether a first shot was added from the watch and, at a
 * later app start, shows a one-time popup about the watch buttons. onShotAdded stores JUST_ADDED
 * with a timestamp. showIfNeeded shows the popup only within half an hour of that time and then
 * stores ALREADY_ADDED, so it appears at most once.
 */
package com.pelsatro.golfpad.watch;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.pelsatro.golfpad.GlobalConfig;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.UtilsGolfPad;

import org.holoeverywhere.app.AlertDialog;

/**
 * All user dialogs related to the use of Pebble.
 */
public class PebbleDialogs {
	public static String FIRST_SHOT_STATE = "firstPebbleShotState";
	public static String SHOT_ADDED_TIME = "pebbleShotAddedTime";

	private FirstShotState mFirstShotState;

	public PebbleDialogs(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String firstShotState = prefs.getString(FIRST_SHOT_STATE, null);
		// A missing value means NEVER_ADDED; any other stored string must be a FirstShotState
		// name, or valueOf throws.
		mFirstShotState = firstShotState == null ? FirstShotState.NEVER_ADDED : FirstShotState.valueOf(firstShotState);
	}

	/**
	 * if this is the first time a shot was added since installing the app, shows a popup explaining what the pebble
	 * buttons do. called when the app is started.
	 */
	public void showIfNeeded(final Activity activity) {
		if (mFirstShotState == FirstShotState.JUST_ADDED) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			// With no saved time, the default 0 makes the elapsed time huge and no popup appears;
			// a shot ten minutes ago passes the check, one two hours ago does not.
			long shotAddedTime = prefs.getLong(SHOT_ADDED_TIME, 0);
			if (System.currentTimeMillis() - shotAddedTime < AlarmManager.INTERVAL_HALF_HOUR) {	// only if the shot was added within the last 30 minutes
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
				View view = activity.getLayoutInflater().inflate(R.layout.custom_alert_dialog_pebble_shots, null);
				dialog.setView(view);
				dialog.setTitle("Golf Pad");
				dialog.setPositiveButton("Got it", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				dialog.setNeutralButton("More info", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens GOLFPAD_PEBBLE_URL with #scoring appended in a browser.
						UtilsGolfPad.openBrowser(activity, GlobalConfig.GOLFPAD_PEBBLE_URL + "#scoring");
					}
				});
				AlertDialog alert = dialog.create();
				alert.show();
			}
			// Advances even when the popup was skipped, so an old first shot never triggers it
			// later.
			mFirstShotState = FirstShotState.ALREADY_ADDED;
			PrefUtil.putString(activity, FIRST_SHOT_STATE, mFirstShotState.name());
		}
	}

	public void onShotAdded(Context context) {
		// Only the first recorded shot sets the state and time; later shots change nothing.
		if (mFirstShotState == FirstShotState.NEVER_ADDED) {
			PrefUtil.putString(context, FIRST_SHOT_STATE, FirstShotState.JUST_ADDED.name());
			PrefUtil.putLong(context, SHOT_ADDED_TIME, System.currentTimeMillis());
			mFirstShotState = FirstShotState.JUST_ADDED;
		}
	}
}

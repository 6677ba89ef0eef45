/*
 * Tracks in default shared preferences whether the user has added a first watch shot, and builds
 * the watch connection dialog. The constructor loads the saved first-shot state. onShotAdded moves
 * it from NEVER_ADDED to JUST_ADDED with a timestamp, and showIfNeeded later moves JUST_ADDED to
 * ALREADY_ADDED, so each step runs once per install. showConnectionDialog is static and does not
 * touch that state.
 */
package com.pelsatro.golfpad.watch;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.settings.MagellanSettings;
import com.pelsatro.golfpad.utils.PrefUtil;

import org.holoeverywhere.app.AlertDialog;

/**
 * All user dialogs related to the use of Magellan.
 */
public class MagellanDialogs {
	/**
	 * Preference keys: the state is stored as an enum name and the time in epoch milliseconds.
	 */
	public static String FIRST_SHOT_STATE = "firstMagellanShotState";
	public static String SHOT_ADDED_TIME = "magellanShotAddedTime";

	private FirstShotState mFirstShotState;

	public MagellanDialogs(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String firstShotState = prefs.getString(FIRST_SHOT_STATE, null);
		// A missing value means no shot was ever recorded; any stored string must be a
		// FirstShotState name, since valueOf throws IllegalArgumentException otherwise.
		mFirstShotState = firstShotState == null ? FirstShotState.NEVER_ADDED : FirstShotState.valueOf(firstShotState);
	}

	/**
	 * called when the app is started. If a first shot was just added, marks it as already seen.
	 */
	public void showIfNeeded(final Activity activity) {
		if (mFirstShotState == FirstShotState.JUST_ADDED) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			long shotAddedTime = prefs.getLong(SHOT_ADDED_TIME, 0);
			if (System.currentTimeMillis() - shotAddedTime < AlarmManager.INTERVAL_HALF_HOUR) {
			}
			// The state advances whether or not the time check passed, so this branch runs at most
			// once.
			mFirstShotState = FirstShotState.ALREADY_ADDED;
			PrefUtil.putString(activity, FIRST_SHOT_STATE, mFirstShotState.name());
		}
	}

	public void onShotAdded(Context context) {
		// Only the very first shot is recorded; later calls leave the stored time untouched.
		if (mFirstShotState == FirstShotState.NEVER_ADDED) {
			PrefUtil.putString(context, FIRST_SHOT_STATE, FirstShotState.JUST_ADDED.name());
			PrefUtil.putLong(context, SHOT_ADDED_TIME, System.currentTimeMillis());
			mFirstShotState = FirstShotState.JUST_ADDED;
		}
	}

	/**
	 * shows a dialog while connection to Echo is starting.
	 */
	public static AlertDialog showConnectionDialog(final Context context, boolean isIntro, final Runnable onCancel) {
		// In the intro flow the negative button reads Cancel; during a round it reads Not this
		// round and a Settings button is added as well.
		String neutralButton = isIntro ? "Cancel" : "Not this round";

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.custom_alert_dialog_magellan_connecting, null);

		// Not cancelable, so back or an outside tap does not close it; the negative button always
		// runs onCancel, which must therefore be non-null.
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setView(view)
				.setTitle("Connecting to Magellan Echo")
				.setNegativeButton(neutralButton, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onCancel.run();
					}
				})
				.setCancelable(false);
		if (!isIntro) {
			builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					context.startActivity(new Intent(context, MagellanSettings.class));
				}
			});
		}
		// Returned already showing, so the caller can dismiss it later.
		AlertDialog dialog = builder.show();
		return dialog;
	}
}

/*
 * Turns the previous and next taps on the round notification into hole changes on the live round.
 * With no live round it stops the notification service and hides the panel. While a second round
 * exists it does nothing.
 */
package com.pelsatro.golfpad.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.pelsatro.golfpad.setup.Log;

import currentround.HoleSource;
import currentround.CurrentRoundService;

import base.BaseReceiver;

public class NotificationActionReceiver extends BaseReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		Log.info("NotificationActionReceiver", "onReceive");
		String s = intent.getStringExtra("PREVNEXT");
		Log.info("NotificationActionReceiver", "onReceive action=" + s);
		// This check runs first, so with a second round neither the hole change nor the shutdown
		// runs.
		if (getRoundManager().hasSecondRound()) {
			Log.info("NotificationActionReceiver", "Second round found, do nothing...");
			return;
		}
		if (!getRoundManager().hasLiveRound()) {
			Intent intent1 = new Intent(context, InteractiveNotificationService.class);
			Log.info("NotificationActionReceiver", "Stopping interactiveNotificationService");
			intent1.setAction("stop_service");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				Log.info("NotificationActionReceiver", " startForegroundService() Stopping interactiveNotificationService");
				context.startForegroundService(intent1);
			} else {
				context.startService(intent1);
			}
			Log.warn("NotificationActionReceiver", "no live round, but still showing notification... Closing notification.");
			getContextMixinDelegate().getNotificationPanel().hide();
		} else {
			CurrentRoundService locals = getRoundManager().getLiveRoundService();
			// Holes wrap around within an 18-hole round
			if ("PREV".equals(s)) {
				// With holes numbered 0 to 17, hole 0 goes to (0 - 1 + 18) % 18 = 17. The added 18
				// stops Java's % from giving -1.
				locals.selectHole((locals.getCurrentHole() - 1 + 18) % 18, HoleSource.APP_NOTIFICATION);
			} else {
			if ("NEXT".equals(s)) {
				// Hole 17 goes to (17 + 1 + 18) % 18 = 0. A missing or unknown extra matches
				// neither branch.
				locals.selectHole((locals.getCurrentHole() + 1 + 18) % 18, HoleSource.APP_NOTIFICATION);
			}}
		}
	}
}

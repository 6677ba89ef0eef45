/*
 * Forwards clock-set and time-zone broadcasts to two empty hooks for subclasses to override,
 * ignoring any other action.
 */
package com.ralrevio.common.intents;

import android.content.Intent;
import android.content.IntentFilter;

/**
 * Android intent receiver for "TIME_SET" and "TIMEZONE_CHANGED"
 * 
 * Automatically receives intents for android.intent.action.TIME_SET and android.intent.action.TIMEZONE_CHANGED
 */
public class TimeIntentListener extends GlobalIntentListener {
	
	@Override
	public final void onReceive(String action, Intent intent) {
        // Intent.ACTION_TIME_CHANGED holds the android.intent.action.TIME_SET action named in the
        // class comment.
        if (action.equals(Intent.ACTION_TIME_CHANGED)) {
        	onTimeChanged();
        } else if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
        	onTimeZoneChanged();
        }
	}

	@Override
	public final void populateFilter(IntentFilter filter) {
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
	}
	
	public void onTimeChanged() {}
	public void onTimeZoneChanged() {}
}

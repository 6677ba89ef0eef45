/*
 * Runnable that reports a calibration-reset outcome and the activity type it concerned to every
 * listener in helper.calibrationListeners.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityCalibration.Listener;
import com.ralrevio.connector.capabilities.ActivityType;

import java.util.Iterator;

class ResetCalibrationNotifier implements Runnable {

	final TXCP_Helper helper;

	final boolean success;

	final ActivityType activityType;
	
	ResetCalibrationNotifier(TXCP_Helper helper, boolean success, ActivityType activityType) {
		this.helper = helper;
		this.success = success;
		this.activityType = activityType;
	}

	@Override
	public void run() {
		// Reads the same collection as CalibrationNotifier, not helper.downloadListeners, so reset
		// and query results reach the same listeners.
		Iterator<Listener> listeners = helper.calibrationListeners.iterator();
		while (listeners.hasNext()) {
			Listener listener = listeners.next();
			listener.onResetActivityCalibration(success, activityType);
		}
	}
}

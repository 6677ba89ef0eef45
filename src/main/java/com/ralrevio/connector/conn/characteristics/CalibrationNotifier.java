/*
 * Runnable that delivers a calibration query result, made of its success flag, activity type and
 * calibration data, to every listener in helper.calibrationListeners.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityCalibration.CalibrationData;
import com.ralrevio.connector.capabilities.ActivityCalibration.Listener;
import com.ralrevio.connector.capabilities.ActivityType;

import java.util.Iterator;

class CalibrationNotifier implements Runnable {

	final TXCP_Helper helper;

	final boolean success;

	final ActivityType activityType;

	final CalibrationData calibrationData;
	
	/**
	 * The values go to onGetActivityCalibration exactly as stored; nothing here checks success, so
	 * on failure listeners still receive whatever type and data were supplied.
	 */
	CalibrationNotifier(TXCP_Helper helper, boolean success, ActivityType activityType, CalibrationData calibrationData) {
		this.helper = helper;
		this.success = success;
		this.activityType = activityType;
		this.calibrationData = calibrationData;
	}

	@Override
	public void run() {
		Iterator<Listener> listeners = helper.calibrationListeners.iterator();
		while (listeners.hasNext()) {
			Listener listener = listeners.next();
			listener.onGetActivityCalibration(success, activityType, calibrationData);
		}
	}
}

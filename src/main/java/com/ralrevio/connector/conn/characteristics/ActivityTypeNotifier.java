/*
 * Runnable that reports the result of an activity-type query to every listener in
 * helper.controlListeners rather than helper.downloadListeners.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityControl.Listener;
import com.ralrevio.connector.capabilities.ActivityType;

import java.util.Iterator;

class ActivityTypeNotifier implements Runnable {

	final TXCP_Helper helper;

	final boolean success;

	final ActivityType activityType;
	
	/**
	 * activityType is forwarded even when success is false; nothing here ties the two values
	 * together.
	 */
	ActivityTypeNotifier(TXCP_Helper helper, boolean success, ActivityType activityType) {
		this.helper = helper;
		this.success = success;
		this.activityType = activityType;
	}

	@Override
	public void run() {
		Iterator<Listener> listeners = helper.controlListeners.iterator();
		while (listeners.hasNext()) {
			Listener listener = listeners.next();
			listener.onGetActivityType(success, activityType);
		}
	}
}

/*
 * Runnable that hands a downloaded activity and its summary to every listener in
 * helper.downloadListeners.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityDownload.Activity;
import com.ralrevio.connector.capabilities.ActivityDownload.ActivitySummary;
import com.ralrevio.connector.capabilities.ActivityDownload.Listener;

import java.util.Iterator;

class ActivityDownloadNotifier implements Runnable {

	final TXCP_Helper helper;

	final ActivitySummary summary;

	final Activity activity;

	/**
	 * Stores the references exactly as given, so on each run every listener receives these same
	 * objects.
	 */
	ActivityDownloadNotifier(TXCP_Helper helper, ActivitySummary summary, Activity activity) {
		this.helper = helper;
		this.summary = summary;
		this.activity = activity;
	}

	@Override
	public void run() {
		// The collection's iteration order decides the order in which listeners are called.
		Iterator<Listener> listeners = helper.downloadListeners.iterator();
		while (listeners.hasNext()) {
			Listener listener = listeners.next();
			listener.onDownloadActivity(summary, activity);
		}
	}

}

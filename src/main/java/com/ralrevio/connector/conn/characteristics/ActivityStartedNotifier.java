/*
 * Runnable that announces a started activity by passing its summary to every listener in
 * helper.downloadListeners.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityDownload.ActivitySummary;
import com.ralrevio.connector.capabilities.ActivityDownload.Listener;

import java.util.Iterator;

class ActivityStartedNotifier implements Runnable {

	final TXCP_Helper helper;

	final ActivitySummary summary;

	ActivityStartedNotifier(TXCP_Helper helper, ActivitySummary summary) {
		this.helper = helper;
		this.summary = summary;
	}

	@Override
	public void run() {
		// Listeners run one after another on whichever thread calls run, in the collection's
		// iteration order.
		Iterator<Listener> listeners = helper.downloadListeners.iterator();
		while (listeners.hasNext()) {
			Listener listener = listeners.next();
			listener.onActivityStarted(summary);
		}
	}
}

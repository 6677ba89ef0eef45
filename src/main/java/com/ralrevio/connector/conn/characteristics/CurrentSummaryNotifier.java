/*
 * Runnable that reports the outcome of a current-summary request, a success flag and the summary,
 * to every listener in helper.downloadListeners.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityDownload.ActivitySummary;
import com.ralrevio.connector.capabilities.ActivityDownload.Listener;

import java.util.Iterator;

class CurrentSummaryNotifier implements Runnable {

	final TXCP_Helper helper;

	final boolean success;

	final ActivitySummary currentSummary;

	CurrentSummaryNotifier(TXCP_Helper helper, boolean success, ActivitySummary currentSummary) {
		this.helper = helper;
		this.success = success;
		this.currentSummary = currentSummary;
	}

	@Override
	public void run() {
		// The flag and summary are passed together unchanged, and the summary is sent even when
		// success is false.
		Iterator<Listener> listeners = helper.downloadListeners.iterator();
		while (listeners.hasNext()) {
			Listener listener = listeners.next();
			listener.onGetCurrentSummary(success, currentSummary);
		}
	}
}

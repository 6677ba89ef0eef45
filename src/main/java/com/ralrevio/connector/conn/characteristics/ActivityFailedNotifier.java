/*
 * Runnable that reports a failed activity download, with the activity's summary and the failure
 * result, to every listener in helper.downloadListeners.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityDownload.ActivityDownloadResult;
import com.ralrevio.connector.capabilities.ActivityDownload.ActivitySummary;
import com.ralrevio.connector.capabilities.ActivityDownload.Listener;

import java.util.Iterator;

class ActivityFailedNotifier implements Runnable {

	final TXCP_Helper helper;

	final ActivitySummary summary;

	final ActivityDownloadResult result;

	ActivityFailedNotifier(TXCP_Helper helper, ActivitySummary summary, ActivityDownloadResult result) {
		this.helper = helper;
		this.summary = summary;
		this.result = result;
	}

	@Override
	public void run() {
		// Each listener gets the same summary and result objects; an exception thrown by one
		// listener skips the ones after it.
		Iterator<Listener> listeners = helper.downloadListeners.iterator();
		while (listeners.hasNext()) {
			Listener listener = listeners.next();
			listener.onDownloadActivityFailed(summary, result);
		}
	}

}

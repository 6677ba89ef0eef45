/*
 * Runnable that reports a failed summaries download, with its result, to every listener in
 * helper.downloadListeners.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityDownload.ActivityDownloadResult;
import com.ralrevio.connector.capabilities.ActivityDownload.Listener;

import java.util.Iterator;

class SummariesFailedNotifier implements Runnable {
	
	final TXCP_Helper helper;

	final ActivityDownloadResult result;

	SummariesFailedNotifier(TXCP_Helper helper, ActivityDownloadResult result) {
		this.helper = helper;
		this.result = result;
	}

	@Override
	public void run() {
		// Every listener receives the same result object, one after another in iteration order,
		// and a listener that throws stops delivery to the rest.
		Iterator<Listener> listeners = helper.downloadListeners.iterator();
		while (listeners.hasNext()) {
			Listener listener = listeners.next();
			listener.onDownloadSummariesFailed(result);
		}
	}

}

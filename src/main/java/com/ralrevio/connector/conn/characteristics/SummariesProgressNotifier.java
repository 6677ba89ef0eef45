/*
 * Runnable that reports summaries-download progress as a single int to every listener in
 * helper.downloadListeners.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityDownload.Listener;

import java.util.Iterator;

class SummariesProgressNotifier implements Runnable {

	final TXCP_Helper helper;

	final int percent;

	SummariesProgressNotifier(TXCP_Helper helper, int percent) {
		this.helper = helper;
		// percent is stored as given, and no range check keeps it within 0 to 100.
		this.percent = percent;
	}

	@Override
	public void run() {
		Iterator<Listener> listeners = helper.downloadListeners.iterator();
		while (listeners.hasNext()) {
			Listener listener = listeners.next();
			listener.onDownloadSummariesProgress(percent);
		}
	}

}

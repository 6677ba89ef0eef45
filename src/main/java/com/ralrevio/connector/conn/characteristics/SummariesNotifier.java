/*
 * Runnable that delivers a list of activity summaries to every listener in
 * helper.downloadListeners.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityDownload.ActivitySummary;
import com.ralrevio.connector.capabilities.ActivityDownload.Listener;

import java.util.Iterator;
import java.util.List;

class SummariesNotifier implements Runnable {

	final TXCP_Helper helper;

	final List<ActivitySummary> summaries;

	SummariesNotifier(TXCP_Helper helper, List<ActivitySummary> summaries) {
		this.helper = helper;
		// The list reference is kept, not copied, so each listener sees later changes to it and
		// any changes earlier listeners make.
		this.summaries = summaries;
	}

	@Override
	public void run() {
		Iterator<Listener> listeners = helper.downloadListeners.iterator();
		while (listeners.hasNext()) {
			Listener listener = listeners.next();
			listener.onDownloadSummaries(summaries);
		}
	}

}

/*
 * Runnable that reports one activity's download progress, held as an Android Pair, to every
 * listener in helper.downloadListeners.
 */
package com.ralrevio.connector.conn.characteristics;

import android.util.Pair;

import com.ralrevio.connector.capabilities.ActivityDownload.ActivitySummary;
import com.ralrevio.connector.capabilities.ActivityDownload.Listener;

import java.util.Iterator;

class DownloadProgressNotifier implements Runnable {

	final TXCP_Helper helper;

	final ActivitySummary summary;

	final Pair<Integer, Integer> progress;

	DownloadProgressNotifier(TXCP_Helper helper, ActivitySummary summary, Pair<Integer, Integer> progress) {
		this.helper = helper;
		this.summary = summary;
		this.progress = progress;
	}

	@Override
	public void run() {
		Iterator<Listener> listeners = helper.downloadListeners.iterator();
		while (listeners.hasNext()) {
			Listener listener = listeners.next();
			// progress.first is passed ahead of progress.second; a null progress throws before the
			// first listener is called, and with no listeners it is never read.
			listener.onDownloadActivityProgress(summary, progress.first, progress.second);
		}
	}

}

/*
 * Runnable that reports the outcome of stopping the current activity, a success flag and the
 * completed activity's summary, to every listener in helper.downloadListeners.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityDownload.ActivitySummary;
import com.ralrevio.connector.capabilities.ActivityDownload.Listener;

import java.util.Iterator;

class StopActivityNotifier implements Runnable {

	final TXCP_Helper helper;

	final boolean success;

	final ActivitySummary completed;
	
	StopActivityNotifier(TXCP_Helper helper, boolean success, ActivitySummary completed) {
		this.helper = helper;
		this.success = success;
		this.completed = completed;
	}

	@Override
	public void run() {
		// completed is forwarded whatever success is; nothing here relates the two values.
		Iterator<Listener> listeners = helper.downloadListeners.iterator();
		while (listeners.hasNext()) {
			Listener listener = listeners.next();
			listener.onStopCurrentActivity(success, completed);
		}
	}
}

/*
 * Runnable that reports whether erasing activities succeeded to every listener in
 * helper.downloadListeners.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityDownload.Listener;

import java.util.Iterator;

class EraseActivitiesNotifier implements Runnable {

	final TXCP_Helper helper;

	final boolean success;

	EraseActivitiesNotifier(TXCP_Helper helper, boolean success) {
		this.helper = helper;
		this.success = success;
	}

	@Override
	public void run() {
		// With an empty listener collection, run does nothing and the flag is dropped.
		Iterator<Listener> listeners = helper.downloadListeners.iterator();
		while (listeners.hasNext()) {
			Listener listener = listeners.next();
			listener.onEraseActivities(success);
		}
	}
}

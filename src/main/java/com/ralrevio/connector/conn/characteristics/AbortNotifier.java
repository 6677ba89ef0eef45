/*
 * Runnable that reports a cancel-download outcome to every listener in helper.downloadListeners,
 * in iteration order.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityDownload.Listener;

import java.util.Iterator;

class AbortNotifier implements Runnable {

	final TXCP_Helper helper;

	final boolean success;

	AbortNotifier(TXCP_Helper helper, boolean success) {
		this.helper = helper;
		this.success = success;
	}

	@Override
	public void run() {
		// A listener that throws ends the loop, so the listeners after it get no call.
		Iterator<Listener> listeners = helper.downloadListeners.iterator();
		while (listeners.hasNext()) {
			Listener listener = listeners.next();
			listener.onCancelDownload(success);
		}
	}
}

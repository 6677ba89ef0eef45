/*
 * Runnable that tells every listener in helper.downloadListeners that an activity ended, passing
 * the end time, close reason and save state captured at construction.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.connector.capabilities.ActivityDownload.ActivityCloseReason;
import com.ralrevio.connector.capabilities.ActivityDownload.ActivitySaveState;
import com.ralrevio.connector.capabilities.ActivityDownload.Listener;

import java.util.Iterator;

class ActivityEndedNotifier implements Runnable {

	final TXCP_Helper helper;

	final TimeInstant time;

	final ActivityCloseReason closeReason;
	
	final ActivitySaveState saveState;

	/**
	 * All three values are kept as given and passed to onActivityEnded in the same order; none of
	 * them is checked here.
	 */
	ActivityEndedNotifier(TXCP_Helper helper, TimeInstant time, ActivityCloseReason closeReason, ActivitySaveState saveState) {
		this.helper = helper;
		this.time = time;
		this.closeReason = closeReason;
		this.saveState = saveState;
	}

	@Override
	public void run() {
		Iterator<Listener> listeners = helper.downloadListeners.iterator();
		while (listeners.hasNext()) {
			Listener listener = listeners.next();
			listener.onActivityEnded(time, closeReason, saveState);
		}
	}
}

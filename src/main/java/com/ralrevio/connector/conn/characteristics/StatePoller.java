/*
 * Poller that, on each poll, passes DownloadEvent.timer_tick to helper.handleEvent.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.util.threading.Poller;

class StatePoller extends Poller {
	
	final TXCP_Helper helper;

	StatePoller(TXCP_Helper helper, int intervalMs) {
		// intervalMs is handed to the Poller constructor unchanged.
		super(intervalMs);
		this.helper = helper;
	}

	@Override
	protected void onPoll() {
		helper.handleEvent(DownloadEvent.timer_tick);
	}

}

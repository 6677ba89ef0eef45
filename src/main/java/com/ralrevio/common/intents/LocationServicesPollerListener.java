/*
 * Polls whether location services are usable for Bluetooth LE, as BTLEChecker judges it, and calls
 * the abstract hook only when that result flips; start stores the context and starts the poller,
 * and stop clears both the context and the cached result so the next start takes a fresh baseline.
 */
package com.ralrevio.common.intents;

import android.content.Context;

import com.ralrevio.common.threading.Poller;
import com.ralrevio.connector.util.btle.BTLEChecker;

/**
 * Polls the location service state and reports only when it changes.
 */
public abstract class LocationServicesPollerListener {

	private Context mContext = null;

	private Boolean mLocationServiceEnabled = null;

	private final Poller mPoller = new Poller(2000, "LocationServicesPollerListener") {
		@Override
		public void onPoll() {
			if (mContext == null) {
				// Inside the anonymous Poller this resolves to the poller's own stop, not this
				// class's, so the cached result is left as it is.
				stop();
				return;
			}
			boolean locationServiceEnabled = BTLEChecker.isLocationServiceForBtleOk(mContext);
			// The first poll after start only records a baseline; the Boolean is unboxed here, so
			// values are compared, not references.
			boolean changed = (mLocationServiceEnabled != null && mLocationServiceEnabled != locationServiceEnabled);
			mLocationServiceEnabled = locationServiceEnabled;
			if (changed) {
				onLocationServicesStateChanged(mLocationServiceEnabled);
			}
		}
	};

	public void start(Context context) {
		mContext = context;
		mPoller.start(true);
	}

	public void stop() {
		mContext = null;
		mLocationServiceEnabled = null;
		mPoller.stop();
	}

	public abstract void onLocationServicesStateChanged(boolean enabled);
}

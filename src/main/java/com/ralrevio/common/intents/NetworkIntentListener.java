/*
 * Turns connectivity broadcasts into transition callbacks by reading the active network's state
 * and comparing it with the last stored state. Both hooks are empty for subclasses to override,
 * while onReceive and populateFilter are final so the registered action and its handling stay
 * paired.
 */
package com.ralrevio.common.intents;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

/**
 * Android intent receiver for "android.net.conn.CONNECTIVITY_CHANGE"
 * <pre>
 * {@code
 *  <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />
 * }
 * </pre>
 */
public class NetworkIntentListener extends GlobalIntentListener {

	/**
	 * Starts as UNKNOWN, so the first broadcast carrying any other state is reported as a change
	 * from UNKNOWN.
	 */
	private State state = State.UNKNOWN;

	@Override
	public final void onReceive(String action, Intent intent) {
		if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
			final Context context = getStartContext();
			// With no start context the broadcast is dropped and the stored state is left
			// unchanged.
			if (context == null)
				return;

			final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// No connectivity service or no active network counts as DISCONNECTED; a null state
			// from NetworkInfo becomes UNKNOWN.
			final State currState;
			if (connectivityManager != null) {
				final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				if (networkInfo != null) {
					State networkInfoState = networkInfo.getState();
					currState = networkInfoState != null ? networkInfoState : State.UNKNOWN;
				} else {
					currState = State.DISCONNECTED;
				}
			} else {
				currState = State.DISCONNECTED;
			}

			final State prevState = state;

			if (prevState != currState) {
				onNetworkConnectionStateChanged(currState, prevState);

				if (currState == State.CONNECTED) {
					onNetworkConnected();
				}

				// Stored only after both callbacks return, so they see the previous value, and if
				// one throws, the same transition is reported again on the next broadcast.
				state = currState;
			}
		}
	}

	@SuppressWarnings("unused")
	public void onNetworkConnected() {
	}

	@SuppressWarnings("unused")
	public void onNetworkConnectionStateChanged(State currState, State prevState) {
	}

	@Override
	public final void populateFilter(IntentFilter filter) {
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
	}
}

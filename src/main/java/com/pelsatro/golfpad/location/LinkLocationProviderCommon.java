/*
 * A base for providers fed over a link: subclasses report availability through getLinkState and
 * push positions into onLocationChanged, which forwards them to the single listener. Availability
 * is cached, refreshed by setListener and handleLinkStateChanged. The listener hears only real
 * changes. Listening is just a flag, and no last known location exists.
 */
package com.pelsatro.golfpad.location;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.setup.Log;

public abstract class LinkLocationProviderCommon extends BaseSingletonCommon implements LocationProvider {
	private static final String LOG_TAG = "LinkLocationProvider";
	private LocationListener mListener;
	private boolean mListening;
	private boolean mAvailable;

	protected LinkLocationProviderCommon() {
	}

	protected abstract boolean getLinkState();

	public void handleLinkStateChanged() {
		boolean available = getLinkState();
		if (mAvailable != available) {
			mAvailable = available;
			if (mListener != null)
				mListener.onLocationProviderStateChanged(getProviderType(), mAvailable);
		}
	}
	public boolean onLocationChanged(Location loc) {
		// Returns false when nothing was delivered.
		if (mListener == null)
			return false;
		if (loc == null) {
			Log.e(LOG_TAG, "Gps pos is invalid", new Exception("Gps pos is invalid"));
			return false;
		}
		mListener.onLocationChanged(loc);
		Log.d(LOG_TAG, "Locations changed " + loc);
		return true;
	}

	@Override
	public ProviderType getProviderType() {
		return ProviderType.PROVIDER_LINK;
	}

	@Override
	public void setListener(LocationListener listener) {
		mListener = listener;
		if (mListener != null)
			mAvailable = getLinkState();
	}

	@Override
	public void startListening() {
		mListening = true;
	}

	@Override
	public void stopListening() {
		mListening = false;
	}

	@Override
	public boolean isListening() {
		return mListening;
	}

	@Override
	public boolean isAvailable() {
		return mAvailable;
	}

	@Override
	public Location getLastKnownLocation() {
		return null;
	}


}

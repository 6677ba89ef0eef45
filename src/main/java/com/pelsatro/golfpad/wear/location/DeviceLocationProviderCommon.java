/*
 * Base state shared by device location providers: it stores the app listener, keeps a listening
 * flag toggled by start and stop, and throttles fixes so the listener gets at most one per 2
 * seconds. The provider type is fixed as GPS.
 */
package com.pelsatro.golfpad.wear.location;

import com.pelsatro.golfpad.location.Location;
import com.pelsatro.golfpad.location.LocationListener;
import com.pelsatro.golfpad.location.LocationProvider;
import com.pelsatro.golfpad.location.ProviderType;

public abstract class DeviceLocationProviderCommon implements LocationProvider {
    protected LocationListener mListener;

    private boolean mListening;
    private long mLastUpdateTime;

    @Deprecated
    protected DeviceLocationProviderCommon() { }

    @Override
    public ProviderType getProviderType() {
        return ProviderType.PROVIDER_GPS;
    }

    @Override
    public void setListener(LocationListener listener) {
        mListener = listener;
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

    protected void onLocationChanged(Location location) {
        long curTime = System.currentTimeMillis();
        // mLastUpdateTime starts at 0, so the first fix passes. Later, a fix 1500 ms after the
        // last delivered one is dropped, while one 2000 ms or more after it is forwarded.
        if (curTime - mLastUpdateTime < 2000) {
            return;
        }

        if (mListener != null) {
            mListener.onLocationChanged(location);
            // The timestamp moves only when a fix is actually delivered, so fixes that arrive with
            // no listener do not start the throttle window.
            mLastUpdateTime = curTime;
        }
    }
}

package com.pelsatro.golfpad.location;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.resources.R;

/**
 * The phone's provider of the positions its paired watch sends: WearConnect reports whether the
 * watch is there, the watch's GPS atoms arrive through reportLocation and go on to the location
 * manager.
 */
public class PairedLocationProvider extends ContextObjectCommon implements LocationProvider, LocationProvider.Delegate {
    private Delegate mDelegate;
    private Location mLastLocation;
    private boolean mAvailable;

    protected PairedLocationProvider() {}

    @Override
    public void reportLocationProviderState(boolean isEnabled) {
        mAvailable = isEnabled;
        LocationProvider.super.reportLocationProviderState(isEnabled);
    }

    @Override
    public void reportLocation(Location location) {
        mLastLocation = location;
        if (mDelegate != null) {
            mDelegate.reportLocation(location);
        }
    }

    @Override
    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public boolean isAvailable() {
        return mAvailable;
    }

    @Override
    public String getWaitingMsg() {
        return R.string.location_wait_wear();
    }

    @Override
    public Location getLastKnownLocation() {
        return mLastLocation;
    }
}

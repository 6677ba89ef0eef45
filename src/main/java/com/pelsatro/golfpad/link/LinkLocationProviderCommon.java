/*
 * Base for a location source fed over a link: subclasses report the link state through
 * getLinkState, and incoming positions go to the delegate. Availability is cached in mAvailable,
 * refreshed when a delegate is set and when the link state changes, and a state report is sent
 * only when the cached value flips.
 */
package com.pelsatro.golfpad.link;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.location.Location;
import com.pelsatro.golfpad.location.LocationProvider;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.setup.Log;

public abstract class LinkLocationProviderCommon extends ContextObjectCommon implements LocationProvider {
    private static final String LOG_TAG = "LinkLocationProvider";
    private LocationProvider.Delegate mDelegate;
    private boolean mAvailable;

    protected LinkLocationProviderCommon() {}

    /**
     * Reports only a transition, so two calls with the same link state report once.
     */
    public void handleLinkStateChanged() {
        boolean oldState = mAvailable;
        boolean newState = getLinkState();
        mAvailable = newState;
        if (oldState != newState) {
            reportLocationProviderState(newState);
        }
    }

    /**
     * Returns true only when the location reached the delegate; with no delegate or a null
     * location nothing is forwarded.
     */
    public boolean onLocationChanged(Location location) {
        if (mDelegate == null) {
            return false;
        }

        if (location == null) {
            Exception exception = new Exception("Gps pos is invalid");
            Log.e(LOG_TAG, "Gps pos is invalid", exception);
            return false;
        }

        mDelegate.reportLocation(location);
        Log.d(LOG_TAG, "Locations changed " + location);
        return true;
    }

    @Override
    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
        // Refreshing here updates the cached value without reporting it, so a later
        // handleLinkStateChanged with the same state reports nothing.
        if (delegate != null) {
            mAvailable = getLinkState();
        }
    }

    @Override
    public boolean isAvailable() {
        return mAvailable;
    }

    @Override
    public String getWaitingMsg() {
        return R.string.location_wait_link();
    }

    @Override
    public Location getLastKnownLocation() {
        return null;
    }

    protected abstract boolean getLinkState();
}

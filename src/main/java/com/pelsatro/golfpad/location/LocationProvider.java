/*
 * Contract for a location source: LocationManager polls isAvailable to choose one and binds a
 * Delegate to receive fixes, and providers call reportLocationProviderState to make it re-run
 * selection.
 */
package com.pelsatro.golfpad.location;

import com.pelsatro.golfpad.context.ContextMixinCommon;
import com.pelsatro.golfpad.resources.R;

public interface LocationProvider extends ContextMixinCommon {

    boolean isAvailable();

    default String getDisplayName() {
        // Example: a class named PairedLocationProvider shows as Paired.
        return this.getClass().getSimpleName().replace("LocationProvider", "");
    }

    default String getWaitingMsg() {
        return R.string.location_wait();
    }

    void setDelegate(Delegate delegate);

    default void reportLocationProviderState(boolean isEnabled) {
        getLocationManager().handleProviderStateChanged(this, isEnabled);
    }

    Location getLastKnownLocation();

    interface Delegate {
        void reportLocation(Location location);
    }
}

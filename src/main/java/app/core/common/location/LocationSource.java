/*
 * Wraps one platform location provider, named by a subclass, around a single LocationListener that
 * turns fixes into LocationFix and reports provider on/off changes with this source's
 * ProviderType. startListening registers that listener on the main looper, and stopListening or
 * onDestroy removes it; the listening flag keeps it to one registration at a time. isAvailable and
 * getLastLocation query the provider directly, without a started listener.
 */
package app.core.common.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * One provider of the platform LocationManager. Fixes and provider on/off changes go to the
 * listener; availability is the provider's enabled state.
 */
public abstract class LocationSource {
    /**
     * Minimum time between updates asked of the provider, one second; the distance threshold
     * passed is 0.
     */
    private static final long MIN_TIME_MS = 1000L;

    private final LocationManager manager;
    private final String provider;
    private final ProviderType type;
    private final LocationUpdateListener listener;
    private boolean listening;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(android.location.Location location) {
            listener.onLocationReceived(LocationFix.of(location));
        }

        @Override
        public void onProviderEnabled(String name) {
            listener.onProviderEnabled(type);
        }

        @Override
        public void onProviderDisabled(String name) {
            listener.onProviderDisabled(type);
        }

        @Override
        public void onStatusChanged(String name, int status, Bundle extras) { }
    };

    protected LocationSource(Context context, LocationUpdateListener listener, String provider, ProviderType type) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.listener = listener;
        this.provider = provider;
        this.type = type;
    }

    public ProviderType getType() {
        return type;
    }

    public boolean isAvailable() {
        return manager != null && manager.isProviderEnabled(provider);
    }

    public boolean isListening() {
        return listening;
    }

    @SuppressLint("MissingPermission")
    public void startListening() {
        if (listening) {
            return;
        }
        try {
            // listening becomes true only once registration succeeds, so a SecurityException (no
            // permission) or IllegalArgumentException (unknown provider) leaves it false and a
            // later call tries again.
            manager.requestLocationUpdates(provider, MIN_TIME_MS, 0f, platformListener, Looper.getMainLooper());
            listening = true;
        } catch (SecurityException | IllegalArgumentException e) {
            log("cannot listen to " + provider + ": " + e);
        }
    }

    public void stopListening() {
        // Without a registration there is nothing to remove, so the call does nothing.
        if (listening) {
            manager.removeUpdates(platformListener);
            listening = false;
        }
    }

    @SuppressLint("MissingPermission")
    public LocationFix getLastLocation() {
        try {
            // Null when the provider has no cached fix or the call throws.
            return LocationFix.of(manager.getLastKnownLocation(provider));
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public void onDestroy() {
        stopListening();
    }

    private static void log(String msg) {
        app.core.common.util.Logger.log("LocationSource", msg);
    }
}

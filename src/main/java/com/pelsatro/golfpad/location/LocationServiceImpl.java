/*
 * A bound service that keeps the highest-priority available location source listening and forwards
 * accurate fixes and provider changes to one registered listener. onCreate fills the three-slot
 * source array and calls restartListening, which picks the first available source; every provider
 * enable or disable event runs that selection again. Each accepted fix re-arms a 20-second timeout
 * on the Handler made in onCreate. Clients reach the instance through the binder's service field,
 * which is set in onCreate and cleared in onDestroy.
 */
package com.pelsatro.golfpad.location;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import app.core.common.location.FallbackLocationSource;
import app.core.common.location.LocationFix;
import app.core.common.location.LocationSource;
import app.core.common.location.LocationUpdateListener;
import app.core.common.location.PrimaryLocationSource;
import app.core.common.location.ProviderType;
import app.core.common.location.SecondaryLocationSource;
import app.core.common.util.Logger;

public class LocationServiceImpl extends Service implements LocationUpdateListener {

    /**
     * Returned to every bound client; its service field points back here only between onCreate and
     * onDestroy.
     */
    public final LocationBinder binder = new LocationBinder();
    /**
     * Index order is priority order: restartListening and getLastLocation scan from 0 upwards and
     * act on the first available source.
     */
    public final LocationSource[] providers = new LocationSource[3];
    /**
     * Single downstream consumer; it may be null, and every forward checks for that first.
     */
    public LocationUpdateListener listener;
    public Handler handler;

    // Runs when no accurate location has arrived within the timeout
    public final Runnable lostLocationTimeout = () -> Logger.log("LocationServiceImpl", "Location lost");

    @Override
    public void onLocationReceived(LocationFix location) {
        // A fix passes only with a listener set and accuracy strictly under 100, so 99.9 passes
        // and 100.0 is skipped; the negated comparison also rejects NaN accuracy, since NaN < 100
        // is false.
        if (listener == null || location == null || !(location.accuracy < 100.0F)) {
            Logger.log("LocationServiceImpl", "Location skipped because it's null or has low accuracy ");
            return;
        }
        listener.onLocationReceived(location);
        // Removing before posting leaves one pending timeout, so the 20000 ms window restarts from
        // each accepted fix; skipped fixes do not extend it.
        handler.removeCallbacks(lostLocationTimeout);
        handler.postDelayed(lostLocationTimeout, 20000L);
    }

    @Override
    public void onProviderDisabled(ProviderType provider) {
        Logger.log("LocationServiceImpl", "Provider " + provider + " disabled");
        if (listener != null)
            listener.onProviderDisabled(provider);
        // Re-runs selection so the next available source in priority order can take over.
        restartListening();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        binder.service = this;
        providers[0] = new PrimaryLocationSource(this);
        providers[1] = new SecondaryLocationSource(this, this);
        providers[2] = new FallbackLocationSource(this, this);

        // Must run after the handler and all three sources exist, because restartListening
        // iterates the array and posts to the handler.
        restartListening();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sources are stopped and the timeout cancelled before each source is destroyed.
        stopListening();
        for (LocationSource agent : providers) {
            agent.onDestroy();
        }
        binder.service = null;
    }

    public final void stopListening() {
        Logger.log("LocationServiceImpl", "Stop listening");
        for (LocationSource provider : providers) {
            provider.stopListening();
        }
        handler.removeCallbacks(lostLocationTimeout);
    }

    public final void restartListening() {
        Logger.log("LocationServiceImpl", "Restart listening");
        for (LocationSource providerInfo : providers) {
            // Only the first available source is considered; if it already listens, nothing is
            // changed.
            if (providerInfo.isAvailable()) {
                if (providerInfo.isListening()) {
                    Logger.log("LocationServiceImpl", "Provider " + providerInfo.getType() + " is listening already");
                    return;
                }
                // Stops every source, lower-priority ones included, and clears the timeout before
                // the chosen one starts.
                stopListening();
                providerInfo.startListening();
                handler.removeCallbacks(lostLocationTimeout);
                handler.postDelayed(lostLocationTimeout, 20000L);
                Logger.log("LocationServiceImpl", "Provider " + providerInfo.getType() + " starts listening now");
                return;
            }
        }
        // Reached only when no source reports itself available, so the listener hears that all
        // providers are disabled.
        Logger.log("LocationServiceImpl", "No providers available");
        if (listener != null)
            listener.onProviderDisabled(ProviderType.PROVIDER_ALL);
    }

    /**
     * Checks isAvailable, not isListening, so an available source counts whether started or not;
     * PROVIDER_ANY matches any available source.
     */
    public boolean isProviderListening(ProviderType providerType) {
        for (LocationSource providerInfo : providers) {
            if (providerInfo.isAvailable() && (providerInfo.getType() == providerType || providerType == ProviderType.PROVIDER_ANY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onProviderEnabled(ProviderType provider) {
        Logger.log("LocationServiceImpl", "Provider " + provider + " enabled");
        if (listener != null)
            listener.onProviderEnabled(provider);
        restartListening();
    }

    /**
     * Returns the first non-null last fix among available sources in priority order, or null;
     * unlike live fixes, no accuracy filter applies.
     */
    public LocationFix getLastLocation() {
        for (LocationSource provider : providers) {
            if (!provider.isAvailable()) {
                continue;
            }
            LocationFix location = provider.getLastLocation();
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    public void setListener(LocationUpdateListener listener) {
        this.listener = listener;
    }

    public static class LocationBinder extends Binder {
        public LocationServiceImpl service;
    }

}

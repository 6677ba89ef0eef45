/*
 * Adapts the platform GPS location manager to the app's LocationProvider interface. Start, stop,
 * setListener, isAvailable and getLastKnownLocation first check for GPS hardware, fine-location
 * permission on API 23+, and an existing GPS provider. If any check fails they do nothing, or
 * return false or null. startListening posts a continuous GPS registration to the main thread;
 * each fix is converted to the app's Location and passed to the base class, which throttles
 * delivery. setListener also registers a separate StatusListener with a one-day interval that
 * reports GPS being switched on or off.
 */
package com.pelsatro.golfpad.wear.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.pelsatro.golfpad.location.GeoUtilsCommon;
import com.pelsatro.golfpad.location.Location;
import com.pelsatro.golfpad.location.ProviderType;
import com.pelsatro.golfpad.setup.Log;

import java.util.List;

public class DeviceLocationProvider extends DeviceLocationProviderCommon implements LocationListener {
    private static final String LOG_TAG = "DeviceLocationProvider";

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. It is used as the minimum interval for the status-only
     * registration, so that registration yields provider on/off callbacks rather than a stream of
     * fixes.
     */
    private static final long DAY_IN_MS = 24 * 60 * 60 * 1000;

    private final android.location.LocationManager mLocationManager;
    private final LocationListener mStatusListener = new StatusListener();
    private final Handler mHandler;
    /**
     * The application context is kept instead of the passed one, so the provider does not hold on
     * to an activity.
     */
    private Context mContext;

    @Deprecated
    public DeviceLocationProvider(Context context) {
        mLocationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mContext = context.getApplicationContext();
        // requestLocationUpdates without a Looper argument needs a looper on the calling thread.
        // Posting through this main-looper Handler provides one and delivers callbacks on the main
        // thread.
        mHandler = new Handler(context.getMainLooper());
    }

    @Override
    public void startListening() {
        if (!checkFeatureAndSelfPermission()) {
            return;
        }

        super.startListening();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Zero minimum time and distance ask for every fix; the base class then drops
                // fixes that arrive within 2 seconds of the last delivered one.
                mLocationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 0, 0f, DeviceLocationProvider.this);
            }
        });
    }

    @Override
    public void stopListening() {
        if (!checkFeatureAndSelfPermission()) {
            return;
        }

        super.stopListening();
        // Removes a start request still waiting in the queue, so it cannot register updates after
        // this stop.
        mHandler.removeCallbacksAndMessages(null);
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void setListener(com.pelsatro.golfpad.location.LocationListener listener) {
        if (!checkFeatureAndSelfPermission()) {
            return;
        }

        super.setListener(listener);
        if (listener != null) {
            // A non-null listener gets GPS enabled/disabled events through mStatusListener;
            // passing null unregisters it.
            mLocationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, DAY_IN_MS, 0f, mStatusListener);
        } else {
            mLocationManager.removeUpdates(mStatusListener);
        }

    }

    @Override
    public boolean isAvailable() {
        return checkFeatureAndSelfPermission() && mLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    @Override
    public Location getLastKnownLocation() {
        if (!checkFeatureAndSelfPermission()) {
            return null;
        }

        // Among enabled providers, keeps the last fix with the smallest accuracy radius. For
        // example, an 8 m gps fix beats a 30 m network fix. Providers with no fix are skipped, and
        // null is returned if none has one.
        Location bestSoFar = null;
        List<String> providers = mLocationManager.getProviders(true /*enabledOnly*/);
        for (String provider : providers) {
            Log.d(LOG_TAG, "getLastKnownLocation() provider=" + provider);
            Location location = toCustom(mLocationManager.getLastKnownLocation(provider));

            if (location == null) {
                Log.d(LOG_TAG, "getLastKnownLocation() provider=" + provider + "location is null");
                continue;
            }

            if (bestSoFar == null || location.getAccuracy() < bestSoFar.getAccuracy()) {
                Log.d(LOG_TAG, "getLastKnownLocation() new best location, accuracy=" + location.getAccuracy());
                bestSoFar = location;
            }
        }

        return bestSoFar;
    }

    @Override
    public void onLocationChanged(android.location.Location location) {
        onLocationChanged(toCustom(location));
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    private boolean checkFeatureAndSelfPermission() {
        // All three conditions must hold: GPS hardware, permission (not needed below API 23), and
        // a GPS provider object.
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS) &&
                (Build.VERSION.SDK_INT < 23 || mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                mLocationManager.getProvider(android.location.LocationManager.GPS_PROVIDER) != null;
    }

    private Location toCustom(android.location.Location location) {
        if (location == null) {
            return null;
        }
        // Latitude and longitude are narrowed from double to float; accuracy and fix time pass
        // through unchanged.
        return GeoUtilsCommon.makeLocation((float) location.getLatitude(), (float) location.getLongitude(), location.getAccuracy(), location.getTime());
    }

    /**
     * Receives only provider state for the status registration; fixes are ignored here, and
     * enabled/disabled are forwarded to the app listener as GPS availability.
     */
    private class StatusListener implements LocationListener {

        @Override
        public void onLocationChanged(android.location.Location location) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
            mListener.onLocationProviderStateChanged(ProviderType.PROVIDER_GPS, true);
        }

        @Override
        public void onProviderDisabled(String provider) {
            mListener.onLocationProviderStateChanged(ProviderType.PROVIDER_GPS, false);
        }
    }
}

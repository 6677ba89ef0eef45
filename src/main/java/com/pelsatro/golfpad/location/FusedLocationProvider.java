/*
 * Variant of the device provider that takes positions from the fused location client instead of
 * the GPS provider. Updates are requested at high accuracy every 5 seconds on the main looper and
 * flow through the inherited onLocationChanged, conversion and throttle. Setup seeds one last
 * known position, and the callback also turns availability changes into provider state reports.
 */
package com.pelsatro.golfpad.location;

import android.os.Looper;

import com.pelsatro.golfpad.context.ContextMixin;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.concurrent.TimeUnit;

public class FusedLocationProvider extends DeviceLocationProvider implements ContextMixin {
    private FusedLocationProviderClient mFusedClient;
    /**
     * One instance is used both to request and to remove updates, so removal matches the
     * registration.
     */
    private final LocationCallback mCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult != null && locationResult.getLastLocation() != null) {
                android.location.Location location = locationResult.getLastLocation();
                onLocationChanged(location);
            }
        }

        @Override
        public void onLocationAvailability(LocationAvailability availability) {
            reportLocationProviderState(availability.isLocationAvailable());
        }
    };

    private FusedLocationProvider() {
    }

    @Override
    protected void setupCommon() {
        super.setupCommon();
        mFusedClient = LocationServices.getFusedLocationProviderClient(getContext());
        // The last location can be null when none is cached, so that case is skipped.
        mFusedClient.getLastLocation().addOnSuccessListener(location -> {
            if (location != null) {
                onLocationChanged(location);
            }
        });
    }

    @Override
    protected boolean checkFeatureAndSelfPermission() {
        // Also false until setupCommon has created the client.
        return super.checkFeatureAndSelfPermission()
                && mFusedClient != null;
    }

    @Override
    protected void listenUpdates(boolean listen) {
        if (listen) {
            mFusedClient.requestLocationUpdates(
                    new LocationRequest.Builder(
                            LocationRequest.PRIORITY_HIGH_ACCURACY,
                            TimeUnit.SECONDS.toMillis(5)).build(),
                    mCallback, Looper.getMainLooper());
        } else {
            mFusedClient.removeLocationUpdates(mCallback);
        }
    }
}

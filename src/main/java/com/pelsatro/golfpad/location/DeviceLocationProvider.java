/*
 * Platform GPS location source: it receives positions from the system location manager, converts
 * them to the app's Location type and passes them through the base class's throttled
 * reportLocation. It also keeps a second, rarely-firing GPS listener registered while permission
 * is held, so provider enable and disable events become state reports. It runs the fine and
 * background permission flow, storing in preferences whether each was requested and when the
 * background prompt was last shown. getLocationSettingsState folds all of this into one
 * LocationAccess value.
 */
package com.pelsatro.golfpad.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.pelsatro.golfpad.context.ContextMixinEngine;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.PermissionHelper;
import com.google.common.eventbus.Subscribe;

import java.util.concurrent.TimeUnit;

import static com.pelsatro.golfpad.utils.PermissionHelper.Permissions.BG_LOCATION;
import static com.pelsatro.golfpad.utils.PermissionHelper.Permissions.CR_LOCATION;
import static com.pelsatro.golfpad.utils.PermissionHelper.Permissions.FN_LOCATION;

public class DeviceLocationProvider extends DeviceLocationProviderCommon implements
        ContextMixinEngine, LocationListener {
    private static final String LOG_TAG = "DeviceLocationProvider";
    /**
     * Minimum hours between two background-location rationale prompts, compared against the stamp
     * written by stampBgLocationLastPrompt.
     */
    private static final long BG_LOCATION_PROMPT_HOURS_THRESHOLD = 24;
    private android.location.LocationManager mLocationManager;
    /**
     * Non-null exactly while the status listener is registered; listenStatus uses it to register
     * once and unregister once.
     */
    private LocationListener mStatusListener;

    protected DeviceLocationProvider() {}

    @Override
    protected void setupCommon() {
        super.setupCommon();
        // The location manager must exist before listenStatus or any other method here uses it, so
        // setup has to run first.
        mLocationManager = (android.location.LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        listenStatus();
    }

    @Override
    public void setDelegate(Delegate delegate) {
        super.setDelegate(delegate);
        // Setting a delegate starts GPS updates with no minimum time or distance, and clearing it
        // removes them; the base throttle then limits how often positions reach the delegate.
        listenUpdates(delegate != null);
    }

    protected void listenUpdates(boolean listen) {
        if (listen) {
            mLocationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 0, 0, this);
        } else {
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public boolean isAvailable() {
        return checkFeatureAndSelfPermission() && isEnabled();
    }

    @Override
    public Location getLastKnownLocation() {
        if (!checkFeatureAndSelfPermission()) {
            return null;
        }

        // Asks every enabled provider and keeps the position with the smallest accuracy value;
        // providers without one are skipped, and if none has one the result is null.
        Location bestLocation = null;
        for (String provider : mLocationManager.getProviders(true)) {
            Log.d(LOG_TAG, "getLastKnownLocation() provider=" + provider);
            Location lastLocation = toCustom(mLocationManager.getLastKnownLocation(provider));
            if (lastLocation == null) {
                Log.d(LOG_TAG, "getLastKnownLocation() provider=" + provider + "location is null");
                continue;
            }

            if (bestLocation == null || lastLocation.getAccuracy() < bestLocation.getAccuracy()) {
                Log.d(LOG_TAG, "getLastKnownLocation() new best location, accuracy=" + lastLocation.getAccuracy());
                bestLocation = lastLocation;
            }
        }
        return bestLocation;
    }

    @Override
    public void onLocationChanged(android.location.Location location) {
        reportLocation(toCustom(location));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public boolean isEnabled() {
        return mLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    @Override
    public void requestSelfPermission(Runnable callback) {
        long now = System.currentTimeMillis();
        getPermissionHelper().listenOnce(signal -> {
            // The callback runs only if the fine-location request comes back denied within one
            // second of being made; a later denial or a grant does not run it.
            if (signal.onDeniedAll(FN_LOCATION)
                    && System.currentTimeMillis() - now < TimeUnit.SECONDS.toMillis(1)) {
                callback.run();
            }
        });
        requestSelfPermission();
    }

    public void requestSelfPermission() {
        // Marking the permission as requested first lets mayRequestPermission and
        // getLocationSettingsState tell a never-asked state from a refusal.
        getPrefs().setPermissionRequestedAtLeastOnce(Manifest.permission.ACCESS_FINE_LOCATION);
        getPermissionHelper().request(FN_LOCATION);
    }

    @Override
    public boolean checkSelfPermission() {
        return getPermissionHelper().checkSelf(FN_LOCATION);
    }

    /**
     * Returns true when it started a permission request, or when permission is held but GPS is
     * off; false when the user is marked as denying it or everything is already in place.
     */
    @Override
    public boolean requestAccess() {
        if (!checkSelfPermission()) {
            if (!isDeniedByUser()) {
                requestSelfPermission();
                return true;
            } else {
                return false;
            }
        } else if (!isEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    @Subscribe
    private void onPermissionHelperSignal(PermissionHelper.PermSignal signal) {
        // A fine-location result sets the denied flag from whether it was granted and reports
        // availability to match; listenStatus runs for every signal so the status listener follows
        // the current permission.
        if (signal.matchesAny(FN_LOCATION)) {
            setDeniedByUser(!signal.onGrantedAny(FN_LOCATION));
            reportLocationProviderState(!isDeniedByUser());
        }
        listenStatus();
    }

    protected void listenStatus() {
        if (checkSelfPermission()) {
            if (mStatusListener == null) {
                mStatusListener = new StatusListener();
                // With a one-day minimum interval this listener serves the provider enable and
                // disable callbacks; its onLocationChanged ignores positions anyway.
                mLocationManager.requestLocationUpdates(
                        android.location.LocationManager.GPS_PROVIDER,
                        DAY_IN_MS,
                        0,
                        mStatusListener
                );
            }
        } else {
            if (mStatusListener != null) {
                mLocationManager.removeUpdates(mStatusListener);
                mStatusListener = null;
            }
        }
    }

    /**
     * Relies on the flag written by requestSelfPermission and requestBackgroundPermission; if that
     * flag is never set, this returns true.
     */
    private boolean mayRequestPermission(String permission) {
        boolean wasRequested = getPrefs().didRequestPermissionAtLeastOnce(permission);
        boolean showEducationalUI = ActivityCompat.shouldShowRequestPermissionRationale(
                getContextActivity(),
                permission);

        if (!wasRequested) {
            // User never saw permission request dialog.
            // Show the permission request.
            return true;
        }

        if (showEducationalUI) {
            // User refused to grant permission, but not clicked "Never ask again".
            // Show permission request again.
            return true;
        }

        // We can't show permission request and can't show Educational UI.
        // The only way to request permission from user is if it already granted via App Settings.
        return false;
    }

    public boolean mayAskLocationPermission() {
        return mayRequestPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean checkBackgroundPermission() {
        return getPermissionHelper().checkSelf(BG_LOCATION);
    }

    public boolean checkApproximateLocation() {
        return getPermissionHelper().checkSelf(CR_LOCATION);
    }

    /**
     * True only if prompting is still wanted and at least 24 hours have passed since the stamp
     * stored under the same key that stampBgLocationLastPrompt writes.
     */
    public boolean shouldShowBackgroundLocationRationale() {
        return getPrefs().getBgLocationShouldPrompt()
                && getPrefs().isTimeUp("BACKGROUND_LOCATION_LAST_PROMPT_TIMESTAMP",
                TimeUnit.HOURS.toMillis(BG_LOCATION_PROMPT_HOURS_THRESHOLD));
    }

    public void setBgLocationShouldPrompt(boolean should) {
        getPrefs().setBgLocationShouldPrompt(should);
    }

    public void stampBgLocationLastPrompt() {
        getPrefs().putStamp("BACKGROUND_LOCATION_LAST_PROMPT_TIMESTAMP");
    }

    public void requestBackgroundPermission() {
        getPrefs().setPermissionRequestedAtLeastOnce(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        getPermissionHelper().request(BG_LOCATION);
    }

    public boolean mayAskBgLocationPermission() {
        return mayRequestPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /**
     * Checks run in a fixed order and the first match wins; e.g. no fine permission but coarse
     * granted on API level S or later gives ONLY_APPROXIMATE even if fine was never requested.
     */
    public LocationAccess getLocationSettingsState() {
        boolean hasFgPermission = checkSelfPermission();
        boolean enabled = isEnabled();
        boolean hasFine = false;
        // Below API level Q background access is not checked as a separate grant here, so it
        // defaults to the foreground result.
        boolean hasBackground = hasFgPermission;

        // hasFine is filled from the coarse-location check and only from API level S on; below
        // that ONLY_APPROXIMATE is never returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            hasFine = checkApproximateLocation();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasBackground = checkBackgroundPermission();
        }

        if (!hasFgPermission && hasFine) {
            return LocationAccess.ONLY_APPROXIMATE;
        }

        // Not granted, not marked denied and never requested means the user has not been asked
        // yet.
        if (!hasFgPermission && !isDeniedByUser() && !getPrefs().didRequestPermissionAtLeastOnce(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return LocationAccess.UNDEFINED;
        }

        if (!hasFgPermission) {
            return LocationAccess.NO_PERMISSION;
        }

        if (!enabled) {
            return LocationAccess.DISABLED;
        }

        if (!hasBackground) {
            return LocationAccess.NO_BACKGROUND;
        }

        return LocationAccess.FULLY_AVAILABLE;
    }

    protected boolean checkFeatureAndSelfPermission() {
        // Before API level M the general location feature is checked, from M on the GPS feature.
        String feature = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                ? PackageManager.FEATURE_LOCATION
                : PackageManager.FEATURE_LOCATION_GPS;
        return getPlatformHelper().hasFeature(feature)
                && checkSelfPermission()
                && mLocationManager.getProvider(android.location.LocationManager.GPS_PROVIDER) != null;
    }

    /**
     * Accepts null; coordinates narrow from double to float, while time and accuracy are kept as
     * the platform reports them.
     */
    private Location toCustom(android.location.Location location) {
        return location == null
                ? null
                : GeoUtils.makeLocation(
                (float) location.getLatitude(),
                (float) location.getLongitude(),
                location.getAccuracy(),
                location.getTime());
    }

    public enum LocationAccess {
        FULLY_AVAILABLE,
        NO_BACKGROUND,
        DISABLED,
        UNDEFINED,
        NO_PERMISSION,
        ONLY_APPROXIMATE
    }
    /**
     * Turns only provider enable and disable into state reports; positions and status changes are
     * ignored.
     */
    private class StatusListener implements LocationListener {
        @Override
        public void onLocationChanged(android.location.Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String s) {
            reportLocationProviderState(true);
        }

        @Override
        public void onProviderDisabled(String s) {
            reportLocationProviderState(false);
        }
    }
}

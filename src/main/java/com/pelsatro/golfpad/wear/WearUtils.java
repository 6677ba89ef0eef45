/*
 * Start-up checks an activity runs before using services and GPS. checkPlayServices returns false
 * and shows a dialog when Google Play services is not usable. It shows the library's resolution
 * dialog if the user can fix the problem, and a plain warning otherwise. checkGpsPermission asks
 * for fine location only when the device has GPS, runs API 23 or later, and lacks the grant. The
 * outcomes come back to the activity under the request codes defined here.
 */
package com.pelsatro.golfpad.wear;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

class WearUtils {
    private static final int PLAY_SERVICES_RESOLVE_REQUEST = 123;
    public static final int LOCATION_PERMISSION_REQUEST = 145;

    /**
     * Returns true only for SUCCESS. Any other result shows a dialog and returns false, and only
     * the resolvable-error dialog reports its dismissal to the listener.
     */
    public static boolean checkPlayServices(Activity activity, DialogInterface.OnDismissListener listener) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                Dialog dialog = googleAPI.getErrorDialog(activity, result, PLAY_SERVICES_RESOLVE_REQUEST);
                dialog.setOnDismissListener(listener);
                dialog.show();
            } else {
                new AlertDialog.Builder(activity)
                        .setTitle("Warning")
                        .setMessage("Google Play Services error")
                        .show();
            }
            return false;
        }
        return true;
    }

    public static void checkGpsPermission(Activity activity) {
        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
            return;
        }

        // Runtime permissions exist only from Android M (API 23); on older versions the manifest
        // grant applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // The answer arrives in the activity's permission result callback with
        // LOCATION_PERMISSION_REQUEST.
        activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
    }
}

package com.ralrevio.connector.util.btle;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import com.ralrevio.common.android.BTAdapter;

/**
 * Whether this device can use Bluetooth LE, and whether it may scan now.
 */
public final class BTLEChecker {

    public enum BTLEStatus {
        SUPPORTED,
        NO_BTLE_FEATURE,
        NO_ADAPTER;

        public boolean isSupported() {
            return this == SUPPORTED;
        }
    }

    private BTLEChecker() {
    }

    public static BTLEStatus checkStatus(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return BTLEStatus.NO_BTLE_FEATURE;
        }
        if (BTAdapter.getDefaultAdapter() == null) {
            return BTLEStatus.NO_ADAPTER;
        }
        return BTLEStatus.SUPPORTED;
    }

    /** @return true if there is an adapter and Bluetooth is on */
    public static boolean isEnabled() {
        BTAdapter adapter = BTAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * From Android 6, a BLE scan finds nothing while location services are off.
     *
     * @return true if scanning does not need location services, or they are on
     */
    public static boolean isLocationServiceForBtleOk(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return lm != null && lm.isLocationEnabled();
        }
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}

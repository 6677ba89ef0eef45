/*
 * Holds one process-wide LocationService: init creates it once and ignores later calls until
 * destroy shuts it down and clears it.
 */
package com.pelsatro.golfpad.wear.location;

import android.content.Context;

public class LocationManager {
    private static LocationService sService;

    @Deprecated
    public static void initLocationProvider(Context context) {
        if (sService != null) return;
        sService = new LocationService(context);
    }

    public static void destroyLocationProvider() {
        if (sService != null) {
            sService.onDestroy();
            sService = null;
        }
    }
}

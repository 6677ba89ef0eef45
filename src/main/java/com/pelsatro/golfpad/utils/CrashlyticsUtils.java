/*
 * Attaches fixed identifying keys to Crashlytics crash reports: a device hash key, a support id
 * and the installed Google Play services version.
 */
package com.pelsatro.golfpad.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pelsatro.golfpad.UsageTracker;
import com.crashlytics.android.Crashlytics;

/**
 * All the crashlytics related stuff
 */

public class CrashlyticsUtils {

    public static String LICENSE_DETAILS_KEY = "license_details";
    public static String LICENSE_KEY = "has_license";
    public static String PREMIUM_KEY = "is_premium";
    public static String DEV_KEY = "dev";
    public static String SUPPORT_ID_KEY = "support_id";
    public static String ACTIVE_ROUND_KEY = "has_active_round";
    public static String COURSE_NAME_KEY = "course_name";
    public static String PLAYER_COUNT_KEY = "players_count";
    public static String GOOGLE_SERVICES_VERSION = "gs_version";


    /**
     * Only the device, support id and Play services keys are set here; the other key constants are
     * not used by this method.
     */
    public static void setFixedKeys(Context context){
        Crashlytics.setString(DEV_KEY, UsageTracker.getInstance(context).getDeviceHashKey());
        Crashlytics.setString(SUPPORT_ID_KEY, UtilsGolfPad.generateSupportId(context));

        try {
            // Looks up the Play services package with flag 0, which asks only for the basic
            // PackageInfo that carries versionName.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo("com.google.android.gms", 0 );
            String version = pInfo.versionName;
            Crashlytics.setString(GOOGLE_SERVICES_VERSION, version);

        } catch (PackageManager.NameNotFoundException e) {
            // When Play services is not installed, the version key reads "no", so reports still
            // carry a value for it.
            Crashlytics.setString(GOOGLE_SERVICES_VERSION, "no");
        }
    }


}

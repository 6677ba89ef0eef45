// Stand-in for com.samsung.android.sdk.accessory.AccessoryServiceStarter of the Samsung Accessory SDK (no Maven coordinates).
package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.content.Intent;

/** Asks the accessory framework app to start its service; without that app installed nothing starts. */
public final class AccessoryServiceStarter {
    private static AccessoryServiceStarter sInstance;
    private final Context mContext;

    private AccessoryServiceStarter(Context context) {
        mContext = context;
    }

    public static synchronized AccessoryServiceStarter getInstance(Context context) {
        if (sInstance == null) sInstance = new AccessoryServiceStarter(context);
        return sInstance;
    }

    public void start() {
        Intent intent = new Intent("com.samsung.accessory.action.START_FRAMEWORK").setPackage(SA.FRAMEWORK_PACKAGE);
        if (mContext.getPackageManager().resolveService(intent, 0) != null) mContext.startService(intent);
    }
}

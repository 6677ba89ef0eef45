// Stand-in for com.samsung.android.sdk.accessory.SA of the Samsung Accessory SDK (no Maven coordinates).
package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.sdk.SsdkUnsupportedException;

/** SDK entry: initialize() succeeds only where the accessory framework app is installed. */
public class SA {
    static final String FRAMEWORK_PACKAGE = "com.samsung.accessory";

    public void initialize(Context context) throws SsdkUnsupportedException {
        try {
            context.getPackageManager().getPackageInfo(FRAMEWORK_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new SsdkUnsupportedException("Accessory framework is not installed", SsdkUnsupportedException.LIBRARY_NOT_INSTALLED);
        }
    }
}

package com.ralrevio.connector.util.ant;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * An app the ANT stack relies on: its name, its store id (package name) and the installed version.
 */
public class AppInstallStatus {

    private final String mName;
    private final String mStoreId;

    public AppInstallStatus(String name, String storeId) {
        mName = name;
        mStoreId = storeId;
    }

    public String getName(Context context) {
        return mName;
    }

    public String getStoreId() {
        return mStoreId;
    }

    /** @return the installed version name, null if the app is not installed */
    public String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(mStoreId, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean isInstalled(Context context) {
        return getVersion(context) != null;
    }
}

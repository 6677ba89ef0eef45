package partners;

import android.content.pm.PackageManager;

/** A partner's app on the phone, by package name; whether it is installed is checked by update. */
public class PartnerApp {
    public final String packageName;
    private boolean mInstalled;

    public PartnerApp(String packageName) {
        this.packageName = packageName;
    }

    public boolean isAppInstalled() {
        return mInstalled;
    }

    void update(PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            mInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            mInstalled = false;
        }
    }
}

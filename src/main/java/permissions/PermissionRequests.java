package permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Runtime permission requests; the answer comes to the activity's onRequestPermissionsResult. */
public final class PermissionRequests {
    private PermissionRequests() {
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}

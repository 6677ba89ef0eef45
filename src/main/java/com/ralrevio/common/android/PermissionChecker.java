/*
 * Checks permission grants through Context.checkCallingOrSelfPermission, and hasAll and hasAny
 * loop over has. With no permissions given, hasAll returns true and hasAny returns false.
 */
package com.ralrevio.common.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

public class PermissionChecker {

    public static boolean hasAll(@NonNull Context context, @NonNull String... permissions) {
        for (String permission : permissions) {
            if (!PermissionChecker.has(context, permission))
                return false;
        }
        return true;
    }

    public static boolean hasAny(@NonNull Context context, @NonNull String... permissions) {
        for (String permission : permissions) {
            if (PermissionChecker.has(context, permission))
                return true;
        }
        return false;
    }

    public static boolean has(@NonNull Context context, @NonNull String permission) {
        // A permission counts as granted if either the IPC caller or this app holds it.
        return  (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(permission));
    }

}

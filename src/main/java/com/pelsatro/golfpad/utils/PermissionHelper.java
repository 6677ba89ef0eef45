/*
 * Maps named permission groups to Android permission strings and request codes, and checks whether
 * they are granted. It requests them through the current activity, or retries until a foreground
 * activity exists. The activity must forward its onRequestPermissionsResult call here. That call
 * is rebroadcast as a PermSignal on the signal bus, where consumers registered through listenOnce
 * receive it wrapped in a SignalHook. mRequestGuard is the only mutable state and holds at most
 * one pending retry per group.
 */
package com.pelsatro.golfpad.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.pelsatro.golfpad.context.BaseActivityEngine;
import com.pelsatro.golfpad.context.ContextObjectEngine;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.SignalBus;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.google.common.collect.ImmutableSet;
import com.google.common.eventbus.Subscribe;
import com.google.common.primitives.Ints;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class PermissionHelper extends ContextObjectEngine {
    protected static final String LOG_TAG = "PermissionHelper";

    /**
     * Each constant pairs a distinct request code (1 to 6), which the result callback reports
     * back, with the strings requested together in one dialog. The same string may appear in
     * several groups, as fine location does in FN_LOCATION and MAGELLAN.
     */
    public enum Permissions {
        FN_LOCATION   (1, new String [] {Manifest.permission.ACCESS_FINE_LOCATION}),
        BG_LOCATION   (2, new String [] {Manifest.permission.ACCESS_BACKGROUND_LOCATION}),
        LINK          (3, new String [] {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}),
        MAGELLAN      (4, new String [] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}),
        CR_LOCATION   (5, new String [] {Manifest.permission.ACCESS_COARSE_LOCATION}),
        FG_LOCATION   (6, new String [] {Manifest.permission.FOREGROUND_SERVICE_LOCATION});

        private int mReqCode;
        private String[] mStrKeys;

        Permissions(int req_code, String [] str_keys) {
            mReqCode = req_code;
            mStrKeys = str_keys;
        }

        public int          getReqCode() { return mReqCode; }
        public String []    getStrKeys() { return mStrKeys; }
    }

    public static class PermSignal {
        public final int        requestCode;
        public final String []  permissions;
        public final int []     grantResults;

        private PermSignal(Integer requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            this.requestCode = requestCode;
            this.permissions = permissions;
            this.grantResults = grantResults;
        }

        /**
         * Compares only the request code and ignores the grant results.
         */
        public boolean matchesAny(Permissions... perm) {
            return Arrays.stream(perm).anyMatch(p -> requestCode == p.getReqCode());
        }

        /**
         * True when one of the given groups has this signal's code and every result entry for that
         * group's strings is granted. If the result lists none of the group's strings, the filter
         * in areGranted leaves nothing and the check passes.
         */
        public boolean onGrantedAny(Permissions... perm) {
            return Arrays.stream(perm).anyMatch(
                    p -> requestCode == p.getReqCode()
                            && PermissionHelper.areGranted(permissions, grantResults, p.getStrKeys()));
        }

        /**
         * True when any given group matches the code and its results are not all granted. An empty
         * result array counts here, because areGranted returns false for it.
         */
        public boolean onDeniedAll(Permissions... perm) {
            return Arrays.stream(perm).anyMatch(
                    p -> requestCode == p.getReqCode()
                            && !PermissionHelper.areGranted(permissions, grantResults, p.getStrKeys()));
        }
    }

    private class SignalHook extends SignalBus.Hook<PermSignal> {
        @Subscribe
        void onPermissionHelperSignal(PermSignal permSignal) {
            accept(permSignal);
        }
    }

    private PermissionHelper() {
    }

    /**
     * Keyed by group, so a repeated request for the same group first cancels the retry still
     * scheduled from the earlier call.
     */
    private Map<Permissions, Runnable> mRequestGuard = new HashMap<>();

    public void                  onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        sendSignal(new PermSignal(requestCode, permissions, grantResults));
    }

    public boolean               checkSelf(Permissions permission) {
        // Before API 23 (M) permissions are granted at install time, so every group reports as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        // Every string in the group must be granted. For example, LINK needs both the Bluetooth
        // connect and the scan permission.
        return Arrays.stream(permission.getStrKeys()).allMatch(s -> getContext().checkSelfPermission(s) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Coarse and fine location are always required. Foreground-service location is required only
     * from API 34 (UPSIDE_DOWN_CAKE) on and is treated as granted below it.
     */
    public boolean               hasEnoughLocationPermissions() {
        boolean isCoarseLocationGranted = getPermissionHelper().checkSelf(PermissionHelper.Permissions.CR_LOCATION);
        boolean isFineLocationGranted = getPermissionHelper().checkSelf(PermissionHelper.Permissions.FN_LOCATION);
        boolean isForegroundLocationGranted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            isForegroundLocationGranted = getPermissionHelper().checkSelf(PermissionHelper.Permissions.FG_LOCATION);
        } else {
            isForegroundLocationGranted = true;
        }
        Log.d(LOG_TAG, "isCoarseLocationGranted: " + isCoarseLocationGranted + ", isFineLocationGranted: " + isFineLocationGranted + ", isForegroundLocationGranted: " + isForegroundLocationGranted);
        return isCoarseLocationGranted && isFineLocationGranted && isForegroundLocationGranted;
    }

    public void                  request(Permissions perm) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Drop any retry already pending for this group so that two retry loops never run for it.
        if (mRequestGuard.containsKey(perm))
            cancelDelayed(mRequestGuard.remove(perm));
        if (getContextActivity() != null)
            getContextActivity().requestPermissions(perm.getStrKeys(), perm.getReqCode());
        else {
            // no activity yet: retry until a foreground activity is available
            mRequestGuard.put(perm, () -> {
                BaseActivityEngine ownerActivity = getShell().getForegroundActivity();
                if (ownerActivity == null || ownerActivity.isFinishing())
                    rerunDelayedOnUiThread(500, mRequestGuard.get(perm));
                else {
                    // The request goes through the live activity's own helper, which takes the
                    // direct path. The entry is then removed so the loop stops.
                    ownerActivity.getPermissionHelper().request(perm);
                    mRequestGuard.remove(perm);
                }});
            runDelayedOnUiThread(mRequestGuard.get(perm));
        }
    }

    /**
     * Pairs each returned name with its result and keeps only pairs whose name is in strings, or
     * all pairs when strings is empty. It then requires every kept pair to be PERMISSION_GRANTED
     * (0). For example, names {CONNECT, SCAN} with results {0, -1} give true for strings {CONNECT}
     * and false for no strings. An empty permissions array yields false.
     */
    public static boolean areGranted(@NonNull String[] permissions,
                                     @NonNull int[] grantResults,
                                     String... strings) {
        final ImmutableSet<String> keys = ImmutableSet.copyOf(strings);
        return permissions.length != 0
                && Funcs.zip(Arrays.stream(permissions), Ints.asList(grantResults).stream())
                .filter(n -> keys.isEmpty() || keys.contains(n.key))
                .allMatch(n -> n.val == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Each call makes a fresh SignalHook, so every consumer gets its own subscription on the bus.
     */
    public void                  listenOnce(Consumer<PermSignal> consumer) {
        getSignalBus().listenOnce(new SignalHook().setup(consumer));
    }
}

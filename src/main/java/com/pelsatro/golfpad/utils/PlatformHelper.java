/*
 * Android implementation of the platform services: device identity, app-private files and
 * directories, date helpers, console logging, haptics and network state. setupCommon must run
 * before the connectivity methods. It fetches the ConnectivityManager except on wearables. While
 * that manager is null, hasInternetConnection returns false and live-round signals are ignored.
 * When the live round service signals START, a broadcast receiver starts posting a ConnSignal on
 * each connectivity change. On PAUSE it is unregistered.
 */
package com.pelsatro.golfpad.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Patterns;

import androidx.core.content.FileProvider;

import com.pelsatro.golfpad.context.ContextMixinEngine;
import com.pelsatro.golfpad.context.ContextUtils;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.google.common.eventbus.Subscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.function.Supplier;

public class PlatformHelper extends PlatformHelperCommon implements ContextMixinEngine {
    /**
     * Computed once per instance: the hex form of the ANDROID_ID string's hash. For example, a
     * hash of -1 becomes "ffffffff". A null or empty system id gives "".
     */
    private final Supplier<String>            mDeviceId   = Funcs.memoize(()
            -> Strings.isNullOrEmpty(getSystemId()) ? "" : Integer.toHexString(getSystemId().hashCode()));
    private ConnectivityManager mConnectivityManager;

    /**
     * Memoized so that unregisterReceiver is given the very object that registerReceiver was
     * given. Intents without extras are ignored.
     */
    private final Supplier<BroadcastReceiver> mConnListener = Funcs.memoize(()
            -> new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                // A missing network info extra is treated as disconnected by isConnected.
                NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                sendSignal(new ConnSignal(isConnected(info)));
            }
        }});

    private PlatformHelper() {
    }

    @Override
    protected void setupCommon() {
        super.setupCommon();
        if (!isRunningOnWearable())
            mConnectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public String       getManufacturer() { return Build.MANUFACTURER; }
    @Override
    public String       getDeviceModel() { return Build.MODEL; }
    @Override
    public String       getOsVersion() { return Build.VERSION.RELEASE; }
    @Override
    public String       getAppVersion() {
        String packageName = getContext().getPackageName();
        try {
            // Returns the versionName. If the package lookup fails, the error is logged and "" is
            // returned.
            return getContext().getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "Can't get package version: " + e);
        }
        return "";
    }

    @Override
    public String       getDeviceId() { return mDeviceId.get(); }

    @Override
    @SuppressLint("HardwareIds")
    public String       getSystemId() {
        return Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Static cache, so the Build fields are tested once per process. && binds tighter than ||, so
     * the brand and device pair forms a single alternative.
     */
    private static Boolean sIsRunningEmulator = null;
    @Override
    public boolean      isRunningEmulator() {
        if (sIsRunningEmulator == null)
            sIsRunningEmulator = Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.HARDWARE.contains("goldfish")
                    || Build.HARDWARE.contains("ranchu")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || Build.PRODUCT.contains("sdk_google")
                    || Build.PRODUCT.contains("google_sdk")
                    || Build.PRODUCT.contains("sdk")
                    || Build.PRODUCT.contains("sdk_x86")
                    || Build.PRODUCT.contains("vbox86p")
                    || Build.PRODUCT.contains("emulator")
                    || Build.PRODUCT.contains("simulator");
        return sIsRunningEmulator;
    }

    @Override
    public FileOutputStream
                        getFileOutputStream(String filename) throws FileNotFoundException {
        return getContext().openFileOutput(filename, Context.MODE_PRIVATE);
    }

    @Override
    public FileInputStream
                        getFileInputStream(String filename) throws FileNotFoundException {
        return getContext().openFileInput(filename);
    }

    @Override
    public boolean      deleteFile(String filename) {
        return getContext().deleteFile(filename);
    }

    @Override
    public File         getCacheDir() {
        File cacheDir = getContext().getExternalCacheDir();
        // getExternalCacheDir is null when shared storage is unavailable, and the app's internal
        // cache directory is used instead.
        return cacheDir == null ? getContext().getCacheDir() : cacheDir;
    }

    @Override
    public File         getImageDir() {
        File imageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Same fallback as getCacheDir: internal files when external pictures storage is
        // unavailable.
        return imageDir == null ? getContext().getFilesDir() : imageDir;
    }

    @Override
    public URI          getURI(File file) {
        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws IllegalArgumentException.
        return ContextUtils.UriToURI(FileProvider.getUriForFile(getContext(), "com.pelsatro.golfpad.FileProvider", file));
    }

    @Override
    public String       getUserEmailAddress() {
        AccountManager accountManager = AccountManager.get(getContext());

        if (accountManager != null) {
            // Takes the first Google account's name. It returns null when there is none or no
            // AccountManager.
            Account[] accounts = accountManager.getAccountsByType("com.google");
            if (accounts.length > 0 && accounts[0] != null)
                return accounts[0].name;
        }

        return null;
    }

    @Override
    public String       getFormattedDate(long timeInMsFromEpoch) {
        // A new formatter each call, in the default time zone. For example, 0 ms in UTC formats as
        // "1-Jan-1970".
        SimpleDateFormat sdf = new SimpleDateFormat("d-MMM-yyyy", Locale.US);
        Date netDate = (new Date(timeInMsFromEpoch));
        return sdf.format(netDate);
    }

    @Override
    public long         extendToEndOfDay(long milli) {
        // Hours, minutes and seconds are set in the default time zone, but milliseconds are kept.
        // So 10:15:30.250 becomes 23:59:59.250 of the same day.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(milli);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        return c.getTimeInMillis();
    }

    @Override
    public void         writeConsole(Log.Level level, String tag, String msg, Throwable tr) {
        // Adds 2 to the ordinal, so ordinal 0 becomes android.util.Log.VERBOSE (2). This relies on
        // Log.Level listing levels in the platform's priority order. Any throwable's stack trace
        // is appended on a new line.
        android.util.Log.println(level.ordinal() + 2, tag,
                tr == null ? msg : msg + '\n' + android.util.Log.getStackTraceString(tr));
    }

    @Override
    public void         performHaptic(boolean bump, boolean extended) {
        Vibrator vibrator = (Vibrator) this.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null)
            return;

        if (bump) {
            long[] patternBump = {0L, 600L};
            // Patterns alternate off and on durations, starting with a 0 ms delay, and -1 means no
            // repeat. So the plain bump is one 600 ms buzz, and the plain trip is three 200 ms
            // pulses 100 ms apart.
            vibrator.vibrate(extended ? new long[]{0L, 10L, 20L, 30L} : patternBump, -1);
        } else {
            long[] patternTrip = {0L, 200L, 100L, 200L, 100L, 200L};
            vibrator.vibrate(extended ? new long[]{0L, 20L, 100L, 20L, 100L, 20L} : patternTrip, -1);
        }
    }

    @Override
    public boolean      hasInternetConnection() {
        if (mConnectivityManager == null) return false;
        // getActiveNetworkInfo is null with no active network, which reports false.
        return isConnected(mConnectivityManager.getActiveNetworkInfo());
    }

    @Override
    public void         clearApplicationData() {
        ((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
    }

    @Override
    public boolean      isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean     isConnected(NetworkInfo info) {
        return info != null && info.isConnected();
    }

    public int          dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
        // 2.625 is 7.875 + 0.5, which truncates to 8.
        return (int)((dp * density) + 0.5f);
    }

    public boolean      hasFeature(String feature) {
        return getContext().getPackageManager().hasSystemFeature(feature);
    }

    @Override
    public Locale       getLocale() {
        // From API 24 (N) the first entry of the configured locale list is used; older versions
        // read the single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? getContext().getResources().getConfiguration().getLocales().get(0)
                : getContext().getResources().getConfiguration().locale;
    }

    @Subscribe
    private void        onLiveRoundServiceSignal(LiveRoundService.ServiceSignal signal) {
        // On wearables there is no manager, so the receiver is never registered.
        if (mConnectivityManager == null) return;
        // Only START and PAUSE are handled; other service signals leave the receiver as it is.
        switch (signal) {
            case START:
                getContext().registerReceiver(mConnListener.get(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                break;

            case PAUSE:
                getContext().unregisterReceiver(mConnListener.get());
                break;
        }
    }
}

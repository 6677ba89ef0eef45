/*
 * Platform-independent base for the platform services. It supplies defaults for platform, locale,
 * HTTP access and email checks, and declares the abstract API that each platform implements, as
 * PlatformHelper does for Android. getDeviceInfo assembles four of those abstract values in
 * DeviceInfo order. ConnSignal is the event the Android implementation posts when connectivity
 * changes.
 */
package com.pelsatro.golfpad.utils;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.proto.RequestContext;
import com.pelsatro.golfpad.setup.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Stream;

public abstract class PlatformHelperCommon extends ContextObjectCommon {
    protected static final String LOG_TAG = "PlatformHelper";

    /**
     * The constructor is package-private, so only classes in this package create connectivity
     * signals.
     */
    public static class ConnSignal {
        public final boolean isOn;

        ConnSignal(boolean isOn) {
            this.isOn = isOn;
        }
    }

    /**
     * Declaration order matches the array from getDeviceInfo, so a constant's ordinal indexes its
     * value there.
     */
    public enum DeviceInfo {
        MANUFACTURER,
        DEVICE_MODEL,
        OS_VERSION,
        APP_VERSION,
        ;

        public static Stream<DeviceInfo> stream() { return Arrays.stream(DeviceInfo.values()); }
    }

    public RequestContext.Platform
                getPlatform() { return RequestContext.Platform.ANDROID; }

    /**
     * Uses the JVM default locale. PlatformHelper overrides this with the resource configuration's
     * locale.
     */
    public Locale       getLocale() { return Locale.getDefault(); }

    public HttpURLConnection
                openHttpConn(URL url) throws IOException {
        // The cast succeeds only for http and https URLs; other schemes throw ClassCastException.
        return (HttpURLConnection) url.openConnection();
    }

    public InputStream  getHttpInputStream(HttpURLConnection httpConn) throws IOException {
        return httpConn.getInputStream();
    }

    /**
     * PlatformHelper overrides this with Android's email address pattern and returns false for
     * null.
     */
    public boolean      isValidEmail(String email) {
        return Utils.isValidEmail(email);
    }

    /**
     * Element i holds the value for DeviceInfo.values()[i], for example index 3 is APP_VERSION.
     */
    public String []    getDeviceInfo() {
        return new String [] {getManufacturer(), getDeviceModel(), getOsVersion(), getAppVersion()};
    }

    //<editor-fold desc="Abstract API">

    public abstract String       getManufacturer();
    public abstract String       getDeviceModel();
    public abstract String       getOsVersion();
    public abstract String       getAppVersion();
    /**
     * In PlatformHelper this is a hex hash derived from getSystemId.
     */
    public abstract String       getDeviceId();
    public abstract String       getSystemId();
    public abstract boolean      isRunningEmulator();
    public abstract FileOutputStream
                                 getFileOutputStream(String filename) throws FileNotFoundException;
    public abstract FileInputStream
                                 getFileInputStream(String filename) throws FileNotFoundException;
    public abstract boolean      deleteFile(String filename);
    public abstract File         getCacheDir();
    public abstract File         getImageDir();
    public abstract URI          getURI(File file);
    public abstract String       getUserEmailAddress();
    public abstract String       getFormattedDate(long timeInMsFromEpoch);
    public abstract long         extendToEndOfDay(long milli);
    public abstract void         writeConsole(Log.Level level, String tag, String msg, Throwable tr);
    public abstract void         performHaptic(boolean bump, boolean extended);
    public abstract boolean      hasInternetConnection();
    public abstract void         clearApplicationData();

    //</editor-fold>


}

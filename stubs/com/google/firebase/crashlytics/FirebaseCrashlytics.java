// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics, not served by any
// registry): no crash service is reached; log lines, custom keys and exceptions go to the Android log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics sInstance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return sInstance;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    /** A key describing the session in later reports; like the library, a null key is refused. */
    public void setCustomKey(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("A custom key needs a name");
        }
        Log.d(TAG, "key " + key + "=" + value);
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "recorded exception", throwable);
    }
}

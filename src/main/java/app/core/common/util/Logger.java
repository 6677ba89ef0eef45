package app.core.common.util;

import com.pelsatro.golfpad.setup.Log;

/**
 * Debug log of the common location and statistics code; writes through the app log.
 */
public final class Logger {
    private Logger() { }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}

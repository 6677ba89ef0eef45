package utils;

import com.pelsatro.golfpad.setup.Log;

/**
 * Static log front of the app log.
 */
public final class Logger {
    private Logger() { }

    public static void info(String tag, String msg) {
        Log.info(tag, msg);
    }
}

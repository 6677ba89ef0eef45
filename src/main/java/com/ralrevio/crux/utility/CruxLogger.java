package com.ralrevio.crux.utility;

/** Log level of the crux code, set together with the connector's (see Logger.setSysLogLevel). */
public class CruxLogger {

    private static volatile int sLogLevel = android.util.Log.WARN;

    public static void setLogLevel(int logLevel) {
        sLogLevel = logLevel;
    }

    public static int getLogLevel() {
        return sLogLevel;
    }
}

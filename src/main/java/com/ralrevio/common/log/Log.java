package com.ralrevio.common.log;

/**
 * Static logging to logcat: a tag and any number of objects, joined as {@link Logger} joins them.
 * The level constants are android.util.Log's.
 */
public class Log {

    public static final int VERBOSE = android.util.Log.VERBOSE;
    public static final int DEBUG = android.util.Log.DEBUG;
    public static final int INFO = android.util.Log.INFO;
    public static final int WARN = android.util.Log.WARN;
    public static final int ERROR = android.util.Log.ERROR;

    private static String msg(Object... objs) {
        // a single String (Logger's own calls) is passed through as built
        return objs.length == 1 && objs[0] instanceof String ? (String) objs[0] : Logger.buildMsg(null, objs);
    }

    public static void v(String tag, Object... objs) { android.util.Log.v(tag, msg(objs)); }
    public static void d(String tag, Object... objs) { android.util.Log.d(tag, msg(objs)); }
    public static void i(String tag, Object... objs) { android.util.Log.i(tag, msg(objs)); }
    public static void w(String tag, Object... objs) { android.util.Log.w(tag, msg(objs)); }
    public static void e(String tag, Object... objs) { android.util.Log.e(tag, msg(objs)); }

    public static boolean isv() {
        return android.util.Log.isLoggable("ralrevio", VERBOSE);
    }

    /** At info level when c is true, else at error level. */
    public static void ie(String tag, boolean c, Object... objs) {
        if (c) i(tag, objs); else e(tag, objs);
    }

    /** At verbose level when c is true, else at error level. */
    public static void ve(String tag, boolean c, Object... objs) {
        if (c) v(tag, objs); else e(tag, objs);
    }
}

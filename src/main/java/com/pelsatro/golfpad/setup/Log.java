/*
 * Routes static logging calls to one replaceable Stream: every level method and its long-name
 * alias ends in writeStream, which hands the message to sStream. sStream starts as a StubStream
 * that drops everything, and setInstance replaces it only while that stub is still in place, so
 * the first stream installed stays for the rest of the run. The Supplier overloads let a stream
 * avoid building a message that its level filter would drop.
 */
package com.pelsatro.golfpad.setup;

import java.util.function.Supplier;

/**
 * <p/>
 * Logger which can be overriden with a custom logging strategy. Defaults to no-op.
 * The current log level is defined in GlobalConfig.LOG_LEVEL
 */

public class Log {
    /**
     * Ordered from least to most severe; LogStreamCommon compares these ordinals against the
     * configured level, so reordering the constants changes which messages pass.
     */
    public enum Level {
        VSE, // verbose
        DBG, // debug
        INF, // info
        WRN, // warning
        ERR  // error
    }

    public interface Stream {
        // Log a pre-built message
        void write(Level level, String tag, String msg, Throwable err);
        // Supply a message which might be costly to generate (useful to support logging disabled)
        void write(Level level, String tag, Supplier<String> msg, Throwable err);
    }

    private static class StubStream implements Stream {
        @Override
        public void write(Level level, String tag, String msg, Throwable err) {}
        @Override
        public void write(Level level, String tag, Supplier<String> msg, Throwable err) {}
    }

    private static Stream sStream = new StubStream();
    /**
     * Synchronized so two racing callers cannot both see the stub; once a real stream is set,
     * later calls are ignored.
     */
    public static synchronized void setInstance(final Stream stream) {
        if ( sStream instanceof StubStream)
            sStream = stream;
    }

    public static void v(String tag, String msg) {
        writeStream(Level.VSE, tag, msg, null);
    }
    /**
     * Only v and d take a Supplier; the other levels always build their message up front.
     */
    public static void v(String tag, Supplier<String> msg) {
        writeStream(Level.VSE, tag, msg, null);
    }
    public static void d(String tag, String msg) {
        writeStream(Level.DBG, tag, msg, null);
    }
    public static void d(String tag, Supplier<String> msg) {
        writeStream(Level.DBG, tag, msg, null);
    }
    public static void i(String tag, String msg) {
        writeStream(Level.INF, tag, msg, null);
    }
    public static void w(String tag, String msg) {
        writeStream(Level.WRN, tag, msg, null);
    }
    public static void e(String tag, String msg) {
        writeStream(Level.ERR, tag, msg, null);
    }
    public static void e(String tag, String msg, Throwable err) {
        writeStream(Level.ERR, tag, msg, err);
    }
    // Long names that phone code calls for the same levels.
    public static void debug(String tag, String msg) {
        d(tag, msg);
    }
    public static void info(String tag, String msg) {
        i(tag, msg);
    }
    public static void warn(String tag, String msg) {
        w(tag, msg);
    }
    public static void error(String tag, String msg) {
        e(tag, msg);
    }
    public static void error(String tag, String msg, Throwable err) {
        e(tag, msg, err);
    }
    public static void exception(String tag, String msg, Throwable err) {
        e(tag, msg, err);
    }
    /**
     * Plain log calls are written at debug level.
     */
    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    private static void writeStream(Level level, String tag, String msg, Throwable err) {
        sStream.write(level, tag, msg, err);
    }
    private static void writeStream(Level level, String tag, Supplier<String> msg, Throwable err) {
        sStream.write(level, tag, msg, err);
    }

    /**
     * Shared string keys; nothing in Log itself reads them.
     */
    public static final String GOOGLE_SERVICES_VERSION = "gs_version";
    public static final String APP_USAGE_KEY = "app_usage";
    public static final String ACTIVE_ROUND_KEY = "has_active_round";
    public static final String COUNTRY_KEY = "country";
    public static final String SUPPORT_ID_KEY = "support_id";
    public static final String COURSE_NAME_KEY = "course_name";
    public static final String LICENSE_DETAILS_KEY = "license_details";
    public static final String AUTO_ADVANCE_ALG = "autoadvance";
}

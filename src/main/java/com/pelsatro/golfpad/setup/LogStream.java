package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.google.common.base.Splitter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.function.Consumer;

/**
 * Write log messages to a remote logging service (Google Crashlytics),
 * in addition to the normal stdout and/or buffer log write supported by
 * LogStreamCommon.
 */
public class LogStream extends LogStreamCommon {

    protected LogStream() { }

    /**
     * One LogStream per context helper; repeated calls return the same object.
     */
    public static synchronized LogStream getInstance(ContextHelperCommon contextHelper) {
        return contextHelper.singlePerInstance(LogStream.class);
    }

    @Override
    public void write(Log.Level level, String tag, String msg, Throwable err) {
        super.write(level, tag, msg, err);

        // msg must not be null, since its length is read before sending.
        logToFirebaseCrashlytics(tag, msg);

        // Additionally log exceptions separately to let them get their dedicated view in crashlytics
        if (err != null) {
            // Sent in addition to the log line above, so an error with a throwable shows up twice.
            FirebaseCrashlytics.getInstance().recordException(err);
        }
    }
    // The length is set to keep each message under crashlytics' 16k limit
    private static void logToFirebaseCrashlytics(String tag, String msg) {
        final Consumer<String> sendLog = (part) -> FirebaseCrashlytics.getInstance().log(tag + ": " + part);

        // Messages of 16000 chars or more are sent as consecutive 16000-char pieces, each prefixed
        // with the tag. For example, 40000 chars go out as 16000, 16000 and 8000.
        if (msg.length() < 16000) {
            sendLog.accept(msg);
        } else {
            Splitter
                    .fixedLength(16000)
                    .splitToList(msg)
                    .stream()
                    .forEach((part) -> sendLog.accept(part));

        }
    }
}

/*
 * Turns a log entry into one logcat write: the level picks the priority, a throwable's stack trace
 * follows the message after a newline, and the feature's class name is the tag.
 */
package app.club15.logging

import android.util.Log

/**
 * Writes log entries to logcat, tagged with the feature's name.
 */
open class LogListener {
    open fun onLog(feature: Feature, level: LogLevel, message: String, throwable: Throwable?) {
        val priority = when (level) {
            LogLevel.Debug -> Log.DEBUG
            LogLevel.Info -> Log.INFO
            LogLevel.Warning -> Log.WARN
            LogLevel.Error -> Log.ERROR
        }
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(priority, feature.javaClass.simpleName, text)
    }
}

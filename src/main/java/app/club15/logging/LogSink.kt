package app.club15.logging

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Fans log entries out to the listeners added at start-up.
 */
object LogSink {
    private val listeners = CopyOnWriteArrayList<LogListener>()

    fun addListener(listener: LogListener) {
        listeners += listener
    }

    internal fun log(feature: Feature, level: LogLevel, message: String, throwable: Throwable?) {
        listeners.forEach { it.onLog(feature, level, message, throwable) }
    }
}

package app.club15.logging

/**
 * Entry point of the app's logging: hands each entry to the listeners of [LogSink].
 */
object Logger {
    fun log(feature: Feature, level: LogLevel, message: String, throwable: Throwable?) {
        LogSink.log(feature, level, message, throwable)
    }
}

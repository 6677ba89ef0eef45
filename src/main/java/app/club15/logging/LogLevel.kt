/*
 * Four severities, mildest first; LogListener maps each to a logcat priority.
 */
package app.club15.logging

enum class LogLevel { Debug, Info, Warning, Error }

package time

/** A point in time, written as an ISO-8601 string. */
typealias Timestamp = kotlinx.datetime.Instant

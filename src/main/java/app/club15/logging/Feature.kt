package app.club15.logging

/**
 * Tag of the app area a log entry comes from; each area has one `Feature*` object.
 */
interface Feature

/*
 * Serializable record of a watch's model, its app and OS versions, and its last connection time.
 */
package app.club15.devicehistory

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable data class PairedWatch(
    val deviceModel: String,
    val appVersion: String,
    val osVersion: String,
    val lastConnectionTimestamp: Instant,
)

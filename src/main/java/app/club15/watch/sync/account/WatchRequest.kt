package app.club15.watch.sync.account

import kotlinx.serialization.Serializable
import messaging.Request

/**
 * Request from the watch to the phone in account sync.
 */
@Serializable
sealed class WatchRequest : Request

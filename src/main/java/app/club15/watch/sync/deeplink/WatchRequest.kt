package app.club15.watch.sync.deeplink

import kotlinx.serialization.Serializable
import messaging.Request

/**
 * Request from the watch to the phone in deep-link sync.
 */
@Serializable
sealed class WatchRequest : Request

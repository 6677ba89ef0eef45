package app.club15.watch.sync.notification

import kotlinx.serialization.Serializable
import messaging.Response

/**
 * Answer of the watch to a phone request in notification sync.
 */
@Serializable
sealed class WatchResponse : Response

package app.club15.watch.sync.account

import kotlinx.serialization.Serializable
import messaging.Response

/**
 * Answer of the watch to a phone request in account sync.
 */
@Serializable
sealed class WatchResponse : Response

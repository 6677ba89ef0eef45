package app.club15.watch.sync.round

import kotlinx.serialization.Serializable
import messaging.Request

/**
 * Request from the watch to the phone in round sync.
 */
@Serializable
sealed class WatchRequest : Request

package app.club15.watch.sync.round

import kotlinx.serialization.Serializable
import messaging.Response

/**
 * The watch's answer in round sync.
 */
@Serializable
sealed class WatchResponse : Response

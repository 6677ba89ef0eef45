package app.club15.watch.sync.round

import kotlinx.serialization.Serializable
import messaging.Request

/**
 * Request from the phone to the watch in round sync.
 */
@Serializable
sealed class PhoneRequest : Request

package app.club15.watch.sync.notification

import kotlinx.serialization.Serializable
import messaging.Request

/**
 * Request from the phone to the watch in notification sync.
 */
@Serializable
sealed class PhoneRequest : Request

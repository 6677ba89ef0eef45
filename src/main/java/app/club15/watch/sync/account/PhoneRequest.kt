package app.club15.watch.sync.account

import kotlinx.serialization.Serializable
import messaging.Request

/**
 * Request from the phone to the watch in account sync.
 */
@Serializable
sealed class PhoneRequest : Request

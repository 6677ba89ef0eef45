package app.club15.watch.sync.account

import kotlinx.serialization.Serializable
import messaging.Response

/**
 * Answer of the phone to a watch request in account sync.
 */
@Serializable
sealed class PhoneResponse : Response

package app.club15.watch.sync.deeplink

import kotlinx.serialization.Serializable
import messaging.Response

/**
 * Answer of the phone to a watch request in deep-link sync.
 */
@Serializable
sealed class PhoneResponse : Response

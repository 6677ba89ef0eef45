package app.club15.watch.sync.round

import kotlinx.serialization.Serializable
import messaging.Response

/**
 * The phone's answer in round sync.
 */
@Serializable
sealed class PhoneResponse : Response

/*
 * Serializable pairing of an integer id with a MessageBody payload.
 */
package app.club15.watch

import kotlinx.serialization.Serializable
import messaging.MessageBody

@Serializable
data class IdentifiableMessage(
    val id: Int,
    val msg: MessageBody,
)

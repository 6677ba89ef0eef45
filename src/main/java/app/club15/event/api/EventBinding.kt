/*
 * Serializable pairing of admin and contact ids with a Long timestamp.
 */
package app.club15.event.api

import kotlinx.serialization.Serializable

@Serializable
data class EventBinding(
    val adminId: String,
    val contactId: String,
    val timestamp: Long,
) {
    companion object
}

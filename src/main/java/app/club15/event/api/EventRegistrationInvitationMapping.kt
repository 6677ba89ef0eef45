/*
 * Serializable pairing of an event id with an optional contact id.
 */
package app.club15.event.api

import kotlinx.serialization.Serializable

@Serializable
data class EventRegistrationInvitationMapping (
    val eventId: String,
    val contactId: String? = null,
) {
    companion object
}

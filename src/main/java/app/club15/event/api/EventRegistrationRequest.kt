/*
 * Serializable registration payload; token, eventId, gender and lastName are non-null, and the
 * nullable fields have no defaults, so default Json decoding still requires their keys.
 */
package app.club15.event.api

import kotlinx.serialization.Serializable

@Serializable
data class EventRegistrationRequest(
    val token: String,
    val eventId: String,
    val gender: String,
    val lastName: String,
    val firstName: String?,
    val email: String?,
    val handicapId: String?,
    val handicapIndex: Float?,
    val avatar: String?,
    val inviteId: String?,
    val inviteContactId: String?,
        ) {
    companion object {}
}

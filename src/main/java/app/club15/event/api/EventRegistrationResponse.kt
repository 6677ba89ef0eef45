/*
 * Serializable response with an optional registered contact id and an optional error, both null
 * when omitted.
 */
package app.club15.event.api

import kotlinx.serialization.Serializable

@Serializable
data class EventRegistrationResponse (
    val registeredContactId: String? = null,
    val error: EventRegistrationError? = null,
        ) {
    companion object {}
}

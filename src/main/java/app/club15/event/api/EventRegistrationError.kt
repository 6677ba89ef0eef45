/*
 * Serializable error payload with a numeric code, a message and a status string.
 */
package app.club15.event.api

import kotlinx.serialization.Serializable

@Serializable
data class EventRegistrationError (
    val code: Int,
    val message: String,
    val status: String,
        ) {
    companion object {}
}

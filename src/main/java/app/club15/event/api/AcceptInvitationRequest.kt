/*
 * Serializable payload of three identifier strings, each mandatory when decoded.
 */
package app.club15.event.api

import kotlinx.serialization.Serializable

@Serializable
data class AcceptInvitationRequest(
    val installId: String,
    val adminId: String,
    val contactId: String
) {
    companion object
}

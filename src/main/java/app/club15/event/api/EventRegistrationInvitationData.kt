/*
 * Serializable invitation record; when keys are absent on decode, id becomes empty and email, cid
 * and names become null.
 */
package app.club15.event.api

import kotlinx.serialization.Serializable

@Serializable
data class EventRegistrationInvitationData(
    val id: String = "",
    val hidden: Boolean,
    val email: String? = null,
    val cid: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val status: RegistrationInvitationStatus,
)

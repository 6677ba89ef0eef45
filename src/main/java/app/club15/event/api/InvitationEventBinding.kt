package app.club15.event.api

import kotlinx.serialization.Serializable

/**
 * The admin and contact an event invitation list is asked for (see [GetInvitationsListRequest]).
 */
@Serializable
data class InvitationEventBinding(
    val adminId: String,
    val contactId: String,
)

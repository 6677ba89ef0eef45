/*
 * Serializable request holding the invitation event bindings to look up and a stringify flag.
 */
package app.club15.event.api

import kotlinx.serialization.Serializable

@Serializable
data class GetInvitationsListRequest(
    val eventBindings: List<InvitationEventBinding>,
    val stringify: Boolean,
) {

}

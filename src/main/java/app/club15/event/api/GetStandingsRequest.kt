/*
 * Serializable request holding an event uid and an owner participant id, both mandatory.
 */
package app.club15.event.api

import kotlinx.serialization.Serializable

@Serializable
data class GetStandingsRequest(
    val eventUid: String,
    val ownerParticipantId: String,
) {
    companion object
}

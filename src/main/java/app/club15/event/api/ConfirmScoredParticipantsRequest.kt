/*
 * Serializable payload of event, contact and golfer ids plus a team flag; @Required makes
 * roundToken mandatory in decoded input despite its empty default.
 */
package app.club15.event.api

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class ConfirmScoredParticipantsRequest(
    val eventId: String,
    val contactId: String,
    val golferIds: Collection<String>,
    val teamMode: Boolean,
    @Required val roundToken: String = "",
) {
    companion object
}

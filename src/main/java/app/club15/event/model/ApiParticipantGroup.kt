/*
 * Serializable group of remote contact IDs with an order value; the set drops duplicate IDs.
 */
package app.club15.event.model

import app.club15.model.RemoteContactId

import kotlinx.serialization.Serializable

@Serializable
data class ApiParticipantGroup(
    val contactIds: Set<RemoteContactId>,
    val order: Int,
)

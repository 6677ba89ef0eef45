/*
 * Serializable team of remote contact IDs, with an optional reportedBy string defaulting to null.
 */
package app.club15.event.model

import app.club15.model.RemoteContactId

import kotlinx.serialization.Serializable

@Serializable
data class ApiTeam(
    val contactIds: Set<RemoteContactId>,
    val reportedBy: String? = null,
)

/*
 * Serializable record that ties an event organizer ID to a remote contact ID, stamped with a
 * timestamp.
 */
package app.club15.event.internal

import time.Timestamp

import app.club15.model.RemoteContactId
import app.club15.model.event.EventOrganizerId

import kotlinx.serialization.Serializable

@Serializable
data class EventOrganizerBinding(
    val organizerId: EventOrganizerId,
    val contactId: RemoteContactId,
    val timestamp: Timestamp,
)

/*
 * Serializable record linking an admin id to a contact id, with a timestamp.
 */
package app.club15.event.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiEventBinding(
	val adminId: String,
	val contactId: String,
	val timestamp: Long,
)

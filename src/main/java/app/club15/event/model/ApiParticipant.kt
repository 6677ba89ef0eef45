/*
 * Serializable participant model in which only first and last name are required when decoding; the
 * rest default to false or null.
 */
package app.club15.event.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiParticipant(
    val firstName: String,
    val lastName: String,
    val hidden: Boolean = false,
    val email: String? = null,
    val gender: String? = null,
    val handicapIndex: Float? = null,
    val playingHandicap: Float? = null,
    val reportedBy: String? = null,
    val tee: ApiTee? = null,
)

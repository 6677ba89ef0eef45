package app.club15.model.history

import kotlinx.serialization.Serializable

/**
 * Another player of a past round, by contact id and name.
 */
@Serializable
data class RoundBuddy(
    val id: String,
    val name: String,
)

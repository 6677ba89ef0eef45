/*
 * Serializable leaderboard update request whose only field is the name.
 */
package app.club15.leaderboard.api

import kotlinx.serialization.Serializable

@Serializable
data class UpdateLeaderboardRequest(val name: String)

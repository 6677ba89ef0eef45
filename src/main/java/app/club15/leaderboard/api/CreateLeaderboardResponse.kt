/*
 * Serializable response that carries only the uid of a created leaderboard.
 */
package app.club15.leaderboard.api

import kotlinx.serialization.Serializable

@Serializable
data class CreateLeaderboardResponse(val uid: String)

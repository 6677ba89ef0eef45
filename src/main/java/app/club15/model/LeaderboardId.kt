/*
 * Identifies a leaderboard as a CompetitionId by uid and public id.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardId(val uid: String, val publicId: String): CompetitionId

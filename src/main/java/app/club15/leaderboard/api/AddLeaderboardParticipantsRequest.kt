/*
 * Serializable request that adds participants to a leaderboard; its participant list may contain
 * null entries.
 */
package app.club15.leaderboard.api

import kotlinx.serialization.Serializable

@Serializable
data class AddLeaderboardParticipantsRequest(
    val leaderboardUid: String,
    val installId: String,
    val participants: List<app.club15.leaderboard.model.ApiParticipant?>
)

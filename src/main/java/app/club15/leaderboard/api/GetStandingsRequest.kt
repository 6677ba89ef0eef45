/*
 * Serializable request that names a leaderboard uid and an owner participant id.
 */
package app.club15.leaderboard.api

import kotlinx.serialization.Serializable

@Serializable
data class GetStandingsRequest(val leaderboardUid: String, val ownerParticipantId: String)

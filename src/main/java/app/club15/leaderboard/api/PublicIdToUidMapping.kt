/*
 * Private serializable holder of one leaderboardUid, visible only inside this file.
 */
package app.club15.leaderboard.api

import kotlinx.serialization.Serializable

@Serializable
private data class PublicIdToUidMapping(
    val leaderboardUid: String
)

/*
 * The name and profile image of one player listed inside a team participant.
 */
package app.club15.model.scorecard

import app.club15.model.ProfileImage
import kotlinx.serialization.Serializable

@Serializable
data class ScorecardTeamPlayer(
    val name: String,
    val image: ProfileImage,
)

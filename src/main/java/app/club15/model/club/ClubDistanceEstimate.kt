/*
 * Serializable record pairing a ClubType with a Distance for that club.
 */
package app.club15.model.club

import app.club15.model.ClubType
import app.club15.model.Distance
import kotlinx.serialization.Serializable

@Serializable
data class ClubDistanceEstimate(
    val club: ClubType,
    val distance: Distance,
)

/*
 * Serializable record of a distance for one club type, stamped with a timestamp.
 */
package app.club15.club.distance.estimation

import app.club15.model.ClubType
import app.club15.model.Distance
import kotlinx.serialization.Serializable
import time.Timestamp

@Serializable
data class ClubBootstrapDistance(
    val clubType: ClubType,
    val distance: Distance,
    val timestamp: Timestamp,
)

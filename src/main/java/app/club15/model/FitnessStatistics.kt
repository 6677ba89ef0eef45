/*
 * Serializable summary of warnings, walked and driven distance, walking time, elevation gained and
 * calories burned.
 */
package app.club15.model

import kotlin.time.Duration
import kotlinx.serialization.Serializable

@Serializable
data class FitnessStatistics(
  val warnings: List<FitnessStatisticsWarning>,
  val distanceWalked: Distance,
  val timeWalked: Duration,
  val distanceDriven: Distance,
  val elevationGained: Distance,
  val caloriesBurned: Int,
)

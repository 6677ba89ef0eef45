/*
 * Serializable round statistics: gir and average putts as floats, plus total strokes gained.
 */
package app.club15.model.history

import app.club15.model.strokesgained.TotalStrokesGained
import kotlinx.serialization.Serializable

@Serializable
data class RoundStatistics(
    val gir: Float,
    val averagePutts: Float,
    val strokesGained: TotalStrokesGained,
)

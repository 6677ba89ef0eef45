/*
 * Pairs a wind Speed with a direction kept as a plain Double.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class Wind(
    val speed: Speed,
    val direction: Double,
)

/*
 * Groups the sea-level pressure and temperature that a Weather carries together.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class WeatherConditions(
    val seaLevelPressure: Pressure,
    val temperature: Temperature,
)

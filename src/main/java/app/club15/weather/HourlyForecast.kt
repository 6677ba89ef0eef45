/*
 * Serializable wrapper holding the list of per-hour conditions of a forecast.
 */
package app.club15.weather

import kotlinx.serialization.Serializable

@Serializable
internal data class HourlyForecast(
    val hours: List<HourWeatherConditions>
)

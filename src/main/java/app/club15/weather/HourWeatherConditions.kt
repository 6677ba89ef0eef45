/*
 * Serializable weather values for one forecast hour, keyed by its start timestamp; HourlyForecast
 * and WeatherForecastEntry.Available keep lists of these.
 */
package app.club15.weather

import time.Timestamp
import kotlinx.serialization.Serializable

@Serializable
internal data class HourWeatherConditions(
    val forecastStart: Timestamp,
    val pressure: Double,
    val temperature: Double,
    val windSpeed: Double,
    val windDirection: Int,
    val humidity: Double,
    val precipitationChance: Double,
    val precipitationAmount: Double
)

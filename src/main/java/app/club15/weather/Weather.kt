/*
 * Top-level serializable weather payload, whose only content is the hourly forecast.
 */
package app.club15.weather

import kotlinx.serialization.Serializable

@Serializable
internal data class Weather(
    val forecastHourly: HourlyForecast
)

/*
 * Records one forecast lookup for a position and time window, either with hourly data or marked
 * unavailable. Both cases carry the same window, position and request time, so callers can read
 * these without first checking which case they hold.
 */
package app.club15.weather

import app.club15.model.Position
import kotlinx.serialization.Serializable
import time.Timestamp

@Serializable
internal sealed interface WeatherForecastEntry {

    val from: Timestamp
    val till: Timestamp
    val position: Position
    val requestTime: Timestamp

    @Serializable
    class Available(
        override val from: Timestamp,
        override val till: Timestamp,
        override val position: Position,
        override val requestTime: Timestamp,
        val entries: List<HourWeatherConditions>
    ) : WeatherForecastEntry

    /**
     * Keeps the window and request time even though no hourly data came back.
     */
    @Serializable
    class Unavailable(
        override val from: Timestamp,
        override val till: Timestamp,
        override val position: Position,
        override val requestTime: Timestamp
    ) : WeatherForecastEntry
}

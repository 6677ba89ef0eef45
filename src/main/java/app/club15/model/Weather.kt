/*
 * Bundles one observation of wind, precipitation and conditions, stamped with its timestamp.
 */
package app.club15.model

import kotlinx.serialization.Serializable
import time.Timestamp

@Serializable
data class Weather(
    val wind: Wind,
    val precipitation: Precipitation,
    val timestamp: Timestamp,
    val conditions: WeatherConditions,
)

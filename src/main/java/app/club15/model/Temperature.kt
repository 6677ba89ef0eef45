/*
 * Wraps one Celsius reading that is ordered, compared and hashed by that number, and converts to
 * Fahrenheit on request.
 */
package app.club15.model

import kotlinx.serialization.Serializable
import units.TemperatureUnit

@Serializable
class Temperature(val celsius: Double) : Comparable<Temperature> {
    fun convert(unit: TemperatureUnit): Double = when (unit) {
        TemperatureUnit.CELSIUS -> celsius
        // Multiplying first keeps 9 / 5 fractional, so 20°C gives 68.
        TemperatureUnit.FAHRENHEIT -> celsius * 9 / 5 + 32
    }

    override fun compareTo(other: Temperature): Int = celsius.compareTo(other.celsius)

    override fun equals(other: Any?): Boolean = celsius == (other as? Temperature)?.celsius

    /**
     * Maps -0.0 to 0.0, which == treats as equal, so equal temperatures hash alike.
     */
    override fun hashCode(): Int = (if (celsius == 0.0) 0.0 else celsius).hashCode()

    override fun toString(): String = "${celsius}°C"
}

/*
 * Holds a speed in meters per second, converting it to display units and comparing, ordering and
 * hashing by that value.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
class Speed(
    val metersPerSecond: Double
): Comparable<Speed> {
    /**
     * Multiplies by a per-unit factor, so 10 m/s gives 36.0 in KMH and 22.3694 in MPH.
     */
    fun convert(unit: SpeedUnit): Double {
        return metersPerSecond * when (unit) {
            SpeedUnit.KMH -> 3.6
            SpeedUnit.MS -> 1.0
            SpeedUnit.MPH -> 2.23694
        }
    }

    override fun compareTo(other: Speed): Int =
            metersPerSecond.compareTo(other.metersPerSecond)

    override fun equals(other: Any?): Boolean = metersPerSecond == (other as? Speed)?.metersPerSecond

    override fun hashCode(): Int = (if (metersPerSecond == 0.0) 0.0 else metersPerSecond).hashCode()

    override fun toString(): String = "${metersPerSecond}m/s"
}

/*
 * Wraps a pressure in pascals, compared and ordered by that number and serialized through
 * PressureSerializer.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable(with = PressureSerializer::class)
class Pressure(val value: Double): Comparable<Pressure> {
    override fun compareTo(other: Pressure): Int = value.compareTo(other.value)

    override fun equals(other: Any?): Boolean = value == (other as? Pressure)?.value

    /**
     * Turns -0.0 into 0.0 so values equal under == share one hash.
     */
    override fun hashCode(): Int = (if (value == 0.0) 0.0 else value).hashCode()

    override fun toString(): String = "${value}Pa"
}

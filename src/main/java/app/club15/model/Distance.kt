/*
 * Wraps a length in meters, ordered by its meter value and converted to other units on demand.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class Distance(
  val meters: Double,
) : Comparable<Distance> {

  companion object {
    val ZERO = Distance(0.0)
    val INFINITY = Distance(Double.POSITIVE_INFINITY)
  }

  override fun compareTo(other: Distance) =
    meters.compareTo(other.meters)

  /**
   * Divides or multiplies the stored meters, so 1000.0 m gives 1.0 in KILOMETERS and 1093.6133 in
   * YARDS.
   */
  fun valueIn(units: DistanceUnit) = when (units) {
    DistanceUnit.KILOMETERS -> meters / 1_000.0
    DistanceUnit.METERS -> meters
    DistanceUnit.MILES -> meters / 1609.34
    DistanceUnit.YARDS -> meters * 1.0936133
    DistanceUnit.FEET -> meters * 3.28084
  }

  // Compares the numeric value only (IEEE equality), without an identity shortcut.
  override fun equals(other: Any?): Boolean {
    return meters == (other as? Distance)?.meters
  }

  override fun hashCode(): Int {
    // Maps -0.0 to 0.0 so that both zeros, which IEEE equality treats as equal, also hash alike.
    return (if (meters == 0.0) 0.0 else meters).hashCode()
  }

  override fun toString(): String {
    return "${meters}m"
  }
}

package app.club15.model

import kotlinx.serialization.Serializable

/**
 * Position of a shot in a hole's shot list. Ordering uses Double.compare, so -0.0 sorts before
 * 0.0 and NaN after every number, consistent with equals.
 */
@Serializable
@JvmInline
value class ShotOrder(val value: Double) : Comparable<ShotOrder> {
    override fun compareTo(other: ShotOrder) = value.compareTo(other.value)
}

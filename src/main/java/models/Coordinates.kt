package models

/** The value held inside range: below it gives the start, above it the end. */
fun clamp(value: Double, range: ClosedFloatingPointRange<Double>): Double = value.coerceIn(range)

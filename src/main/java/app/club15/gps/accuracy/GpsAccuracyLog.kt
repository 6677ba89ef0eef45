/*
 * Histogram of accuracy values and how often each was seen, with a percentile lookup that walks
 * the values in ascending order.
 */
package app.club15.gps.accuracy

import kotlinx.serialization.Serializable

@Serializable
data class GpsAccuracyLog(
	val valueCounts: Map<Int, UInt>,
) {

	/**
	 * Called with no arguments it gives an empty histogram, which merge uses for keys that exist
	 * on only one side.
	 */
	constructor(vararg entries: Pair<Int, UInt>) : this(mapOf(*entries))

	fun valueAtPercent(percent: Double): Double {
		require(percent in 0.0..100.0) { "Percent must be between 0 and 100" }
		if (valueCounts.isEmpty()) return Double.NaN

		// E.g. counts {3:2, 5:2} at 50% give target 2.0 and running sums 2 then 4, so 5 is
		// returned. At 100% no sum exceeds the total, so the largest value is used.
		val targetSum = percent / 100 * totalCount()
		val sortedKeys = valueCounts.keys.sorted()
		// Running count over the sorted values; the first one whose running count exceeds the target wins
		val targetValue = sortedKeys.asSequence()
			.runningFold(0L to 0) { (sum, _), value -> sum + valueCounts.getValue(value).toLong() to value }
			.firstOrNull { (sum, _) -> sum > targetSum }
			?.second
			?: sortedKeys.last()
		return targetValue.toDouble()
	}

	fun totalCount(): Long = valueCounts.values.sumOf { it.toLong() }
}

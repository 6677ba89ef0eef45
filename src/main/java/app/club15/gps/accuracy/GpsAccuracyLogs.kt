/*
 * Holds accuracy histograms per device key. merge builds a new collection from every key found in
 * either side, adding the counts value by value and leaving both inputs unchanged.
 */
package app.club15.gps.accuracy

import kotlinx.serialization.Serializable

@Serializable
data class GpsAccuracyLogs(
	val logs: Map<GpsAccuracyLogKey, GpsAccuracyLog>,
) {

	constructor(vararg entries: Pair<GpsAccuracyLogKey, GpsAccuracyLog>) : this(mapOf(*entries))

	fun merge(logs: GpsAccuracyLogs): GpsAccuracyLogs {
		val logKeys = this.logs.keys union logs.logs.keys
		return logKeys.associateWith { logKey ->
			val thisLog = this.logs[logKey] ?: GpsAccuracyLog()
			val anotherLog = logs.logs[logKey] ?: GpsAccuracyLog()

			val thisValueCounts = thisLog.valueCounts
			val anotherValueCounts = anotherLog.valueCounts
			val valueKeys = thisValueCounts.keys union anotherValueCounts.keys

			// E.g. {3:2} merged with {3:1, 7:4} gives {3:3, 7:4}.
			valueKeys.associateWith { (thisValueCounts[it] ?: 0u) + (anotherValueCounts[it] ?: 0u) }
				.let {
					GpsAccuracyLog(it)
				}
		}.let { GpsAccuracyLogs(it) }
	}
}

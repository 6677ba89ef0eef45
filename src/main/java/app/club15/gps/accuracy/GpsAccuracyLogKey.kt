/*
 * Serializable key for a log, made of OS name, device model and an optional GPS source. The
 * one-argument constructor fills in fixed Android defaults.
 */
package app.club15.gps.accuracy

import kotlinx.serialization.Serializable

@Serializable
data class GpsAccuracyLogKey(
	val osName: String,
	val deviceModel: String,
	val gpsSource: String?,
) {

	constructor(deviceModel: String) : this("Android", deviceModel, "AndroidSystem")
}

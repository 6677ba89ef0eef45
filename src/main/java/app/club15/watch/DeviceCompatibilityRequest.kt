/*
 * Serializable messaging Request carrying app version name and code, OS version and device model.
 */
package app.club15.watch

import kotlinx.serialization.Serializable
import messaging.Request

@Serializable
data class DeviceCompatibilityRequest(
    val versionName: String,
    val versionCode: Long,
    val osVersion: String,
    val deviceModel: String,
) : Request

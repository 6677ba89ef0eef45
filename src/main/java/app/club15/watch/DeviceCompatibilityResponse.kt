/*
 * Serializable messaging Response with the same four version and device fields as
 * DeviceCompatibilityRequest, plus an isCompatible flag.
 */
package app.club15.watch

import kotlinx.serialization.Serializable
import messaging.Response

@Serializable
data class DeviceCompatibilityResponse(
    val versionName: String,
    val versionCode: Long,
    val osVersion: String,
    val deviceModel: String,
    val isCompatible: Boolean,
) : Response

/*
 * Describes an area's sync status: an optional update date, a verification date defaulting to
 * creation time, and an offline state defaulting to Online.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.club15.map.staticmap.core.model

import kotlinx.serialization.Serializable
import kotlin.time.Clock
import kotlin.time.Instant

@Serializable
data class AreaInfo(
    val updateDate: Instant?,
    val verificationDate: Instant = Clock.System.now(),
    val offlineState: AreaInfoState = AreaInfoState.Online,
)

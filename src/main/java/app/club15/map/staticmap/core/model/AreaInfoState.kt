/*
 * Models whether an area is only available online or has been stored offline, together with the
 * segments saved and the time storing finished.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.club15.map.staticmap.core.model

import app.club15.model.map.SegmentsOfInterest
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
sealed interface AreaInfoState {

    @Serializable
    data class Offline(
        val segments: SegmentsOfInterest,
        val finishedDate: Instant,
    ) : AreaInfoState

    @Serializable
    data object Online : AreaInfoState
}

/*
 * Serializable sealed notification type; its one variant wraps a ScoreChangeType.
 */
package app.club15.watch.sync.notification

import kotlinx.serialization.Serializable

@Serializable
internal sealed class Notification {
    @Serializable
    data class ScoreChanged(val change: ScoreChangeType) : Notification()
}

package app.club15.model.strokesgained

import kotlinx.serialization.Serializable

/**
 * A total strokes gained value
 */
@Serializable
sealed class TotalStrokesGained {
    /**
     * not available
     */
    @Serializable
    data object Unavailable : TotalStrokesGained()

    @Serializable
    data class Available(
        /**
         * the value
         */
        val value: Float,
    ) : TotalStrokesGained()
}

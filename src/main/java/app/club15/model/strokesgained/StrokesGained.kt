package app.club15.model.strokesgained

import kotlinx.serialization.Serializable

/**
 * A strokes gained value
 */
@Serializable
sealed class StrokesGained {
    /**
     * not available
     */
    @Serializable
    data object Unavailable : StrokesGained()

    @Serializable
    data class Available(
        /**
         * the value
         */
        val value: Float,
    ) : StrokesGained()
}

/*
 * Serializable strokes-gained result for one category: either a numeric value, or a marker that no
 * value exists.
 */
package app.club15.model.strokesgained

import kotlinx.serialization.Serializable

@Serializable
sealed class CategoryStrokesGained {
    @Serializable
    data class Available(val category: StrokesGainedCategory, val value: Float) :
        CategoryStrokesGained()

    @Serializable
    data class Unavailable(val category: StrokesGainedCategory) : CategoryStrokesGained()
}

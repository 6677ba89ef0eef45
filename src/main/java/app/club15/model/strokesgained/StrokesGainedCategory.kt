package app.club15.model.strokesgained

import kotlinx.serialization.Serializable

/**
 * Part of the game strokes gained are counted for.
 */
@Serializable
enum class StrokesGainedCategory {
    TeeShot, Approach, ShortGame, Putting,
}

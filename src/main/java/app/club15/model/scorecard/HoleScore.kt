package app.club15.model.scorecard

import kotlinx.serialization.Serializable

/**
 * Score state for one hole: NoScore and PickUp carry par and handicap, Score adds the total.
 */
@Serializable
sealed class HoleScore {
    @Serializable
    data class NoScore(val par: Int, val handicap: Int) : HoleScore()

    @Serializable
    data class PickUp(val par: Int, val handicap: Int) : HoleScore()

    @Serializable
    data class Score(val par: Int, val handicap: Int, val total: Int) : HoleScore()
}

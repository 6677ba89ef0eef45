package render

import com.pelsatro.golfpad.model.round.RoundContainer
import com.pelsatro.golfpad.scorecard.ScorecardView

/** Draws the scorecard of a round into a scorecard view. */
interface ScorecardRenderer {
    /** The scorecard with the given player selected (a player index, or a negative value for none). */
    fun forPlayer(playerIndex: Int): Scorecard

    interface Scorecard {
        /** The round drawn; set before render. */
        var round: RoundContainer?

        fun render(view: ScorecardView)
    }
}

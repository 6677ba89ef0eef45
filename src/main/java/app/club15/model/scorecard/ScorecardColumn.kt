package app.club15.model.scorecard

import kotlinx.serialization.Serializable

/**
 * A column is either a Hole (HoleIn or Out, with indexInNine) or a Total (All, TotalIn or Out).
 */
@Serializable
sealed class ScorecardColumn {
    @Serializable
    sealed class Hole : ScorecardColumn() {
        @Serializable
        data class HoleIn(val indexInNine: Int) : Hole() {
            override fun toString() = "In(indexInNine=$indexInNine)"
        }

        @Serializable
        data class Out(val indexInNine: Int) : Hole()
    }

    @Serializable
    sealed class Total : ScorecardColumn() {
        @Serializable
        object All : Total()

        @Serializable
        object TotalIn : Total()

        @Serializable
        object Out : Total()
    }
}

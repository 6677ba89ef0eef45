/*
 * Models a participant's result on one hole as a closed set of variants, with one branch per
 * scoring format. Each nested sealed branch separates a recorded score from the states that have
 * none, such as NoScore, PartialScore, OneScore or Tie, so a `when` over a branch must handle all
 * of them. kotlinx.serialization encodes each sealed subtype with a type discriminator, so the
 * variant survives a round trip.
 */
package app.club15.model.score

@kotlinx.serialization.Serializable
sealed class ParticipantHoleScore {

    @kotlinx.serialization.Serializable
    data class StablefordScore(val points: Int?) : ParticipantHoleScore() {
        companion object {
            /**
             * Shared value for a Stableford hole with no points; because this is a data class, any
             * StablefordScore(null) compares equal to it.
             */
            val unscored = StablefordScore(points = null)
        }
    }

    @kotlinx.serialization.Serializable
    sealed class StrokePlayScore : ParticipantHoleScore() {
        @kotlinx.serialization.Serializable
        object NoScore : StrokePlayScore()
        @kotlinx.serialization.Serializable
        data class Score(val value: Int) : StrokePlayScore()
        @kotlinx.serialization.Serializable
        data class PickUp(val value: Int) : StrokePlayScore()
    }

    @kotlinx.serialization.Serializable
    sealed class NinesScore : ParticipantHoleScore() {
        @kotlinx.serialization.Serializable
        data class Score(val points: Int) : NinesScore()
        @kotlinx.serialization.Serializable
        object NoScore : NinesScore()
        @kotlinx.serialization.Serializable
        object PartialScore : NinesScore()
    }

    @kotlinx.serialization.Serializable
    sealed class MatchPlayScore : ParticipantHoleScore() {
        /**
         * Points are kept both as an Int relative value and a Float absolute value, so absolute
         * points can be fractional.
         */
        @kotlinx.serialization.Serializable
        data class Score(
            val relativePoints: Int,
            val absolutePoints: Float
        ) : MatchPlayScore()

        @kotlinx.serialization.Serializable
        object NoScore : MatchPlayScore()
        @kotlinx.serialization.Serializable
        object OneScore : MatchPlayScore()
    }

    @kotlinx.serialization.Serializable
    sealed class SkinsScore : ParticipantHoleScore() {
        @kotlinx.serialization.Serializable
        data class Score(val skins: Int) : SkinsScore()
        @kotlinx.serialization.Serializable
        data class Tie(val isNextWinner: Boolean) : SkinsScore()
        @kotlinx.serialization.Serializable
        object NoScore : SkinsScore()
        @kotlinx.serialization.Serializable
        object PartialScore : SkinsScore()
    }

}

/*
 * Holds a participant's total, with one variant per scoring format; nullable fields allow a
 * variant with missing figures, and Unavailable means there is no total.
 */
package app.club15.model.score

@kotlinx.serialization.Serializable
sealed class TotalScore {
    @kotlinx.serialization.Serializable
    data class StablefordScore(val points: Int?) : TotalScore()
    @kotlinx.serialization.Serializable
    data class StrokePlayScore(
        val value: Int?,
        val relativeToPar: Int?
    ) : TotalScore()
    @kotlinx.serialization.Serializable
    data class NinesScore(val points: Int?) : TotalScore()
    /**
     * The order is absolutePoints then relativePoints, the reverse of the per-hole
     * MatchPlayScore.Score, so named arguments avoid swapping them.
     */
    @kotlinx.serialization.Serializable
    data class MatchPlayScore(
        val absolutePoints: Float?,
        val relativePoints: Int?
    ) : TotalScore()
    @kotlinx.serialization.Serializable
    data class SkinsScore(val skins: Int?) : TotalScore()
    @kotlinx.serialization.Serializable
    object Unavailable : TotalScore()
}

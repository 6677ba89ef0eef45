/*
 * Sealed serializable set of scoring methods where only Stableford carries data, with its
 * parameters defaulting to StablefordParameters.DEFAULT. The others are singleton objects.
 */
package app.club15.model.roundsettings

import kotlinx.serialization.Serializable

@Serializable
sealed class ScoringMethod {
    @Serializable
    object StrokePlay : ScoringMethod()

    @Serializable
    data class Stableford(val parameters: StablefordParameters = StablefordParameters.DEFAULT) : ScoringMethod()

    @Serializable
    object Skins : ScoringMethod()
    @Serializable
    object MatchPlay: ScoringMethod()

    @Serializable
    object Nines : ScoringMethod()
}

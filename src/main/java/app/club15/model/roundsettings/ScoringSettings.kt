/*
 * Holds a round's handicap mode, scoring method and handicap system as one serializable value,
 * with Whs filled in whenever a caller gives only a mode and a method.
 */
package app.club15.model.roundsettings

import app.club15.model.HandicapSystem
import kotlinx.serialization.Serializable

/**
 * Both secondary constructors fill handicapSystem with Whs, which matches the primary
 * constructor's default.
 */
@Serializable
data class ScoringSettings(
    val handicapMode: HandicapMode,
    val scoringMethod: ScoringMethod = ScoringMethod.StrokePlay,
    val handicapSystem: HandicapSystem = HandicapSystem.Whs
) {
    /**
     * For a StrokePlay argument, Kotlin picks this narrower overload over the one that takes any
     * ScoringMethod.
     */
    constructor(
        mode: HandicapMode,
        play: ScoringMethod.StrokePlay
    ) : this(mode, play, HandicapSystem.Whs)

    /**
     * Any scoring method, with the Whs handicap system.
     */
    constructor(
        handicapMode: HandicapMode,
        method: ScoringMethod,
    ) : this(handicapMode, method, HandicapSystem.Whs)
}

package app.club15.click

import kotlinx.serialization.Serializable

/**
 * What a click of the clicker device does: a distance action or a shot tracking action.
 */
@Serializable
sealed interface ClickAction {
    @Serializable
    sealed interface DistanceAction : ClickAction {
        @Serializable
        object Auto : DistanceAction

        @Serializable
        object DistanceToGreenMiddle : DistanceAction
    }

    @Serializable
    sealed interface ShotTrackingAction : ClickAction {
        @Serializable
        object TrackShot : ShotTrackingAction
    }
}

package app.club15.model.roundsettings

import kotlinx.serialization.Serializable

/**
 * Root of round formats. Each format is a single object, so equality is identity.
 */
@Serializable
sealed class RoundFormatType {
    @Serializable
    object Individual : RoundFormatType()

    /** Formats played by teams. */
    @Serializable
    sealed class Team : RoundFormatType() {
        @Serializable
        object BestBall : Team()

        @Serializable
        object Scramble : Team()
    }
}

/*
 * Auto carries an optional allowance, and Manual fixes the playing handicap as an integer.
 */
package app.club15.model.roundsettings

import kotlinx.serialization.Serializable

@Serializable
sealed class PlayingHandicapMode {

    @Serializable
    data class Auto(
        val allowance: Float? = null,
    ) : PlayingHandicapMode()

    @Serializable
    data class Manual(
        val playingHandicap: Int,
    ) : PlayingHandicapMode()
}

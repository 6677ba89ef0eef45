package app.club15.model.roundsettings

import kotlinx.serialization.Serializable

/**
 * How an 18-hole course is played: all holes, or one of its nines.
 */
@Serializable
enum class Regular18Mode {
    Full, Front9, Back9,
}

/**
 * How a 9-hole course is played: once, or twice for 18 holes.
 */
@Serializable
enum class Regular9Mode {
    Once, Twice,
}

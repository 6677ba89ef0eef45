package app.club15.model

import kotlinx.serialization.Serializable

/**
 * Handicap system a round is scored under.
 */
@Serializable
enum class HandicapSystem {
    Whs,
}

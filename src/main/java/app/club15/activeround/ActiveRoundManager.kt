package app.club15.activeround

import kotlinx.coroutines.flow.Flow

/**
 * Keeps the round being played.
 */
interface ActiveRoundManager {
    /** A round being played. */
    interface ActiveRound

    /** The round being played, or null while none is. */
    val activeRound: Flow<ActiveRound?>
}

package app.club15.round

import ids.RoundId
import kotlinx.serialization.Serializable

/**
 * A transaction that can happen during round tracking
 */
@Serializable
sealed class RoundTransaction {
    /**
     * Subclasses supply the id, the timestamp and the source.
     */
    abstract val id: RoundId
    abstract val timestamp: Long
    abstract val source: Source
}

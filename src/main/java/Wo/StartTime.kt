package Wo

import kotlinx.serialization.Serializable

/**
 * When a round started, in milliseconds since the epoch (set by SetRoundStartTimeTransaction).
 */
@Serializable
@JvmInline
value class StartTime(val timestampMs: Long)

package ids

import kotlinx.serialization.Serializable

/**
 * Id of a round transaction or of the device source that wrote it: a Long, written as the bare
 * number.
 */
@Serializable
@JvmInline
value class RoundId(val value: Long)

/** The id a round transaction carries. */
typealias TransactionId = RoundId

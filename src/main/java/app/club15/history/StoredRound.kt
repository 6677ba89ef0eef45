/*
 * Serializable record pairing a ProtoRound with its clientModTs Long.
 */
package app.club15.history

import app.club15.proto.model.ProtoRound
import kotlinx.serialization.Serializable

@Serializable
data class StoredRound(
    val proto: ProtoRound,
    val clientModTs: Long
)

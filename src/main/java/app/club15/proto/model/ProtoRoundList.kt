/*
 * Serializable wrapper listing rounds as round-revision entries, which is empty when absent.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoRoundList(
    val round: List<ProtoRoundRevision> = emptyList(),
)

/*
 * Serializable request to update a live round named by its token; creation time, round and patch
 * may be omitted and then decode as null.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoUpdateLiveRoundRequest(
    val roundToken: String = "",
    val applyToRevision: Int? = null,
    val creationTs: ProtoMicrosFromUnixEpoch? = null,
    val round: ProtoRound? = null,
    val patch: ProtoProtoPatch? = null,
)

/*
 * Serializable email share request bundling optional request context, sharing config and the round
 * to share.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoEmailShareRequest(
    val context: ProtoRequestContext? = null,
    val config: ProtoSharingConfig? = null,
    val round: ProtoRound? = null,
) {
    companion object
}

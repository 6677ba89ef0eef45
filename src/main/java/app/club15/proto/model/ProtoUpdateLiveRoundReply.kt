/*
 * Serializable reply to a live-round update; a missing revision decodes as null.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoUpdateLiveRoundReply(
    val syncRevision: Int? = null,
    val roundToken: String = "",
)

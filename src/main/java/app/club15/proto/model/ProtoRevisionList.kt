/*
 * Serializable wrapper listing round revisions; it decodes to an empty list when missing.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoRevisionList(
    val roundRevision: List<ProtoRoundRevision> = emptyList(),
)

/*
 * Serializable wrapper holding a list of patch items, which is empty when absent.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoProtoPatch(
    val patchItems: List<ProtoProtoPatchItem> = emptyList(),
)

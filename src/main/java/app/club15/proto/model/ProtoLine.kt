/*
 * Describes a line as an ordered list of positions, empty by default.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoLine(
        val point: kotlin.collections.List<ProtoPosition> = emptyList(),
)

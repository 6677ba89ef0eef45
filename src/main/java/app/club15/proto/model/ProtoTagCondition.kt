/*
 * Serializable tag condition identified by a single uid string.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoTagCondition(
    val uid: String = "",
)

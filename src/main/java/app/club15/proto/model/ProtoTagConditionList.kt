/*
 * Serializable wrapper holding a list of tag conditions, which is empty when absent.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoTagConditionList(
    val condition: List<ProtoTagCondition> = emptyList(),
)

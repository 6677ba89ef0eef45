/*
 * Serializable tag-validation reply holding a list of strings, empty by default.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoValidateTagsReply(
    val legit: List<String> = emptyList(),
)

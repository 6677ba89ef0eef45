/*
 * Serializable tag-validation request carrying a uid list, empty when omitted.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoValidateTagsRequest(val uid: List<String> = emptyList())

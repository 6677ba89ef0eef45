/*
 * Serializable reply to a round upload, wrapping an optional revision list.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoUploadRoundsReply(
    val resultList: ProtoRevisionList? = null,
)

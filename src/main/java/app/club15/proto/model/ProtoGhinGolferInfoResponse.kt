/*
 * Serializable reply to the Ghin golfer request, holding optional golfer info, a status and a
 * debug message.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * A missing status decodes as the first declared ProtoGhinResponseStatus constant, and golferInfo
 * stays null apart from whatever status says.
 */
@Serializable
data class ProtoGhinGolferInfoResponse(
    val golferInfo: ProtoGhinGolferInfo? = null,
    val status: ProtoGhinResponseStatus = ProtoGhinResponseStatus.entries[0],
    val debugMessage: String = "",
)

/*
 * Serializable request for rounds, carrying optional context and an optional revision list.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoDownloadRoundsRequest(
    val context: ProtoRequestContext? = null,
    val revisionList: ProtoRevisionList? = null,
) {
    companion object
}

/*
 * Serializable request carrying course ids, facility id, install id and optional request context;
 * every field has a default.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoCourseDownloadRequest(
    val context: ProtoRequestContext? = null,
    val courseId: List<String> = listOf(),
    val facilityId: String = "",
    val installId: String = "",
) {
    companion object
}

/*
 * Serializable course search request with optional context and position, search text, install id,
 * and a compound flag defaulting to false.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoCourseLookupRequest(
    val context: ProtoRequestContext? = null,
    val pos: ProtoPosition? = null,
    val includeCompound: Boolean = false,
    val installId: String = "",
    val searchQuery: String = "",
) {
    companion object
}

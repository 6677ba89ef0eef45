/*
 * Serializable request body holding an optional request context and an install identifier string.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoFirebaseTokenRequest(
    val context: ProtoRequestContext? = null,
    val installId: String = "",
)

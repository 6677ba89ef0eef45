/*
 * Serializable response carrying a single token string, which decodes as empty text when the field
 * is missing.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoFirebaseTokenResponse(
    val token: String = "",
)

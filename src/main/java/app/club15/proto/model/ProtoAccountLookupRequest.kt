/*
 * Serializable request carrying one email, which decodes as empty when absent.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoAccountLookupRequest (
    val email: String = ""
)

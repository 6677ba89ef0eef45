/*
 * Serializable request carrying an install id, handicap id and email, each empty when absent.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoGhinAuthorizationRequest (
    val installId: String = "",
    val handicapId: String = "",
    val ghinEmail: String = ""
)

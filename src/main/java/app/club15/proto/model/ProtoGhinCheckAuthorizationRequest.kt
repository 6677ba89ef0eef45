/*
 * Serializable request pairing an install ID with a handicap ID, both defaulting to empty.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoGhinCheckAuthorizationRequest(
    val installId: String = "",
    val handicapId: String = "",
)

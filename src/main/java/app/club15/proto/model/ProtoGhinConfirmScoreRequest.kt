/*
 * Serializable request pairing a GHIN score ID with a handicap ID.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoGhinConfirmScoreRequest(
    val ghinScoreId: String = "",
    val handicapId: String = "",
)

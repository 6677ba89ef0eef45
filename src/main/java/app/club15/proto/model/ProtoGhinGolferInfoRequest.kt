/*
 * Serializable request that asks for a golfer's Ghin profile by handicap id.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoGhinGolferInfoRequest(
    val handicapId: String = "",
)

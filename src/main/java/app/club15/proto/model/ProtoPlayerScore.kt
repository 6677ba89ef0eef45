/*
 * Player setup for a round: optional contact, per-hole tee-info overrides, tee id and course
 * handicap override.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoPlayerScore(
        val contact: ProtoContact? = null,

        val hole: kotlin.collections.List<ProtoHoleTeeInfo> = emptyList(),

        val teeId: Int? = null,

        val courseHandicapOverride: Int? = null,
)

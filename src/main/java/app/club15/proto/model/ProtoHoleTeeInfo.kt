/*
 * Holds optional per-hole par and handicap overrides, serialized with kotlinx.serialization.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoHoleTeeInfo(
        val parOverride: Int? = null,
        val handicapOverride: Int? = null,
        val secondaryHandicapOverride: Int? = null
)

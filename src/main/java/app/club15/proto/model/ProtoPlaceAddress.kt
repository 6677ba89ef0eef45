/*
 * Pairs a formatted address string with an optional position.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoPlaceAddress(
        val formattedString: kotlin.String = "",
        val pos: ProtoPosition? = null,
)

/*
 * Extends a position with an optional elevation; both parts may be null.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoPositionExt(
        val latlon: ProtoPosition? = null,
        val elevation: Float? = null,
)

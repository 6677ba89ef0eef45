/*
 * Request naming an install id, with an optional request context.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoListRoundsRequest(
        val installId: kotlin.String = "",
        val context: ProtoRequestContext? = null,
)

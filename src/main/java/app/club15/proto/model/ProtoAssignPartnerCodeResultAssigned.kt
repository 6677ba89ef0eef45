/*
 * Result of a successful assignment, holding the code, which defaults to an empty string.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
@ProtoWire
data class ProtoAssignPartnerCodeResultAssigned(
    val code: String = "",
)

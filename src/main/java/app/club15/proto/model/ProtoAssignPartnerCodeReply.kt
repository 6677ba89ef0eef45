/*
 * Reply to a partner code assignment with an optional error part and an optional success part,
 * both null by default.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
@ProtoWire
data class ProtoAssignPartnerCodeReply(
    val error: ProtoAssignPartnerCodeResultError? = null,
    val success: ProtoAssignPartnerCodeResultAssigned? = null,
)

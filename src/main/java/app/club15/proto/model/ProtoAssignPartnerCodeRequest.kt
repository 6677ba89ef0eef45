/*
 * Asks for a partner code for an install ID and partner, both defaulting empty.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
@ProtoWire
data class ProtoAssignPartnerCodeRequest(
    val installId: String = "",
    val partner: String = "",
)

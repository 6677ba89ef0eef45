/*
 * Serializable promo-code check reply holding separate nullable invalid and valid results, both
 * null by default.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoValidatePromoCodeReply(
    val invalid: ProtoValidatePromoCodeResultInvalid? = null,
    val valid: ProtoValidatePromoCodeResultValid? = null,
)

/*
 * Serializable valid promo-code result that carries an optional offer, which is null when omitted.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoValidatePromoCodeResultValid(
    val offer: ProtoAppStoreOffer? = null,
) {
    companion object
}

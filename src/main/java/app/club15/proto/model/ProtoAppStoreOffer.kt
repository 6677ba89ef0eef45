/*
 * Serializable app store offer given by product, plan and offer IDs, each defaulting empty.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
@ProtoWire
data class ProtoAppStoreOffer(
    val productId: String = "",
    val planId: String = "",
    val offerId: String = "",
)

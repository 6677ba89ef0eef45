/*
 * Serializable billing record with an optional source, and token, product, plan and offer strings
 * that default to empty when the input omits them.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoBillingInfo (
    val source: ProtoBillingSource? = null,
    val verificationToken: String = "",
    val productId: String = "",
    val planId: String = "",
    val offerId: String = ""
) {
    @Serializable
    enum class ProtoBillingSource {
        NotSet,
        GooglePlay,
        AppleAppStore,
        WebStripe,
        Promo
    }
}

package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * A missing promoId or type becomes "", a missing offer list is empty, and a missing expiry or
 * priority stays null.
 */
@Serializable
data class ProtoServerLicensePromo(
    val promoId: String = "",
    val type: String = "",
    val offer: List<ProtoAppStoreOffer> = emptyList(),
    val expiresAtMs: Long? = null,
    val priority: Int? = null,
)

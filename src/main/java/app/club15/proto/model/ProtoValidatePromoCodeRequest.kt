/*
 * Serializable promo-code check request carrying the code, install id, optional client time and
 * offer strings, which default to empty.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoValidatePromoCodeRequest(
    val code: String = "",
    val installId: String = "",
    val clientTimeMs: ProtoMillisFromUnixEpoch? = null,
    val availableOffers: List<String> = emptyList(),
)

package app.club15.partnership

import kotlinx.serialization.Serializable

/**
 * Partner entry as decoded from JSON. Every field must be present, but each
 * may be null.
 */
@Serializable
internal data class PartnerJson(
    val partnerId: String?,
    val partnerName: String?,
    val subtitle: String?,
    val description: String?,
    val category: String?,
    val promoCode: String?,
    val url: String?,
    val imageUrl: String?,
    val isButtonEnabled: Boolean?,
    val buttonText: String?
)

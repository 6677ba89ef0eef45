/*
 * Serializable license description with optional timestamps, billing data, and nested enums for
 * billing period and license source.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * The nullable fields default to null, so input that omits them still decodes and leaves them
 * null.
 */
@Serializable
data class ProtoLicenseDetails(
    val type: String = "",
    val message: String = "",
    val expirationTs: Long? = null,
    val billingInfo: ProtoBillingInfo? = null,
    val debugInfo: String = "",
    val source: ProtoSource? = null,
    val isTrial: Boolean = false,
    val billingPeriod: ProtoBillingPeriod? = null,
    val startedAtTs: Long? = null
) {
    @Serializable
    public enum class ProtoBillingPeriod {
        Year,
        Month,
        Week,
    }

    @Serializable
    public enum class ProtoSource {
        Generic,
        GolfTags,
        Magellan,
        Link,
    }
}

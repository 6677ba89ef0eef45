/*
 * Holds the device, app, user and product details sent with a request, as a kotlinx-serializable
 * class whose constructor defaults let any field be left out. Equality, hashing and text form are
 * written by hand over all fourteen properties, in the same order in each. A property added to the
 * constructor must also be added to equals, hashCode and toString, or two contexts that differ
 * only in it will compare equal. A second constructor fills every property except
 * isPebbleConnected, which it sets to false.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so decoding input that lacks a field fills it from
 * that default instead of failing.
 */
@Serializable
class ProtoRequestContext(
    val deviceId: String = "",
    val appVersion: String = "",
    val appVersionCode: Long? = null,
    val platform: ProtoPlatform = ProtoPlatform.Android,
    val deviceModel: String = "",
    val osVersion: String = "",
    val isPremium: Boolean = false,
    val isPebbleConnected: Boolean = false,

    val features: List<ProtoFeature> = emptyList(),
    val userPosition: ProtoPosition? = null,
    val userCountry: String = "",
    val userState: String = "",
    val pairedWatchesInfo: String = "",
    val product: ProtoProduct = ProtoProduct.GolfPad,
) {
    /**
     * kotlinx serializes enum constants by name by default, so renaming a constant changes what is
     * written and what earlier data decodes to.
     */
    @Serializable
    enum class ProtoPlatform {
        Android,
        Ios,
        Wearit,
        Harmony
    }

    @Serializable
    enum class ProtoProduct {
        GolfPad,
        Club15,
    }

    @Serializable
    enum class ProtoFeature {
        GolfTags,
        Wear,
        Gear,
        Pebble,
        Echo,

        Link,
        AppleWatch,
    }

    /**
     * features is compared as a list, so the same features in another order, or with a duplicate,
     * make two contexts unequal; userPosition is compared with its own equals.
     */
    override fun equals(other: Any?) =
        this === other || other is ProtoRequestContext
                && deviceId == other.deviceId
                && appVersion == other.appVersion
                && appVersionCode == other.appVersionCode
                && platform == other.platform
                && deviceModel == other.deviceModel
                && osVersion == other.osVersion
                && isPremium == other.isPremium
                && isPebbleConnected == other.isPebbleConnected
                && features == other.features
                && userPosition == other.userPosition
                && userCountry == other.userCountry
                && userState == other.userState
                && pairedWatchesInfo == other.pairedWatchesInfo
                && product == other.product

    /**
     * Folds each property in the order used by equals: the running value is multiplied by 31 and
     * the next hash is added, Int overflow wraps silently, and a null appVersionCode or
     * userPosition adds 0. Boolean hashes are 1231 for true and 1237 for false, so a running value
     * of 10 with isPremium true becomes 10*31+1231 = 1541. Enum hashes are identity hashes on the
     * JVM, so the result can change between runs and must not be stored.
     */
    override fun hashCode() =
        deviceId.hashCode().let { it * 31 + appVersion.hashCode() }
            .let { it * 31 + (appVersionCode?.hashCode() ?: 0) }
            .let { it * 31 + platform.hashCode() }
            .let { it * 31 + deviceModel.hashCode() }
            .let { it * 31 + osVersion.hashCode() }
            .let { it * 31 + isPremium.hashCode() }
            .let { it * 31 + isPebbleConnected.hashCode() }
            .let { it * 31 + features.hashCode() }
            .let { it * 31 + (userPosition?.hashCode() ?: 0) }
            .let { it * 31 + userCountry.hashCode() }
            .let { it * 31 + userState.hashCode() }
            .let { it * 31 + pairedWatchesInfo.hashCode() }
            .let { it * 31 + product.hashCode() }

    /**
     * Lists all fourteen properties in constructor order; null values print as the text null.
     */
    override fun toString() =
        "ProtoRequestContext(" +
                "deviceId=$deviceId, " +
                "appVersion=$appVersion, " +
                "appVersionCode=$appVersionCode, " +
                "platform=$platform, " +
                "deviceModel=$deviceModel, " +
                "osVersion=$osVersion, " +
                "isPremium=$isPremium, "+
                "isPebbleConnected=$isPebbleConnected, " +
                "features=$features, " +
                "userPosition=$userPosition, " +
                "userCountry=$userCountry, " +
                "userState=$userState, " +
                "pairedWatchesInfo=$pairedWatchesInfo, " +
                "product=$product" +
                ")"

    /**
     * Constructor without isPebbleConnected, which is always false here.
     */
    constructor(
        deviceId: String,
        appVersion: String,
        appVersionCode: Long?,
        platform: ProtoPlatform,
        deviceModel: String,
        osVersion: String,
        isPremium: Boolean,
        features: ArrayList<ProtoFeature>,
        userPosition: ProtoPosition?,
        userCountry: String,
        userState: String,
        pairedWatchesInfo: String,
        product: ProtoProduct
    ) : this(
        deviceId = deviceId,
        appVersion = appVersion,
        appVersionCode = appVersionCode,
        platform = platform,
        deviceModel = deviceModel,
        osVersion = osVersion,
        isPremium = isPremium,
        isPebbleConnected = false,
        features = features,
        userPosition = userPosition,
        userCountry = userCountry,
        userState = userState,
        pairedWatchesInfo = pairedWatchesInfo,
        product = product,
    )
}

/*
 * Serializable purchase record holding a transaction id and the store it came from.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoInAppTransaction(
    val transactionId: String = "",
    val store: ProtoStore? = null
) {
    /**
     * The one-argument form sets the store to GooglePlay, while the primary constructor leaves it
     * null by default.
     */
    constructor(transactionId: String) : this(transactionId, ProtoStore.GooglePlay)

    @Serializable
    public enum class ProtoStore {
        GooglePlay,
        AppleAppStoreSandbox,
        AppleAppStoreProduction,
    }
}

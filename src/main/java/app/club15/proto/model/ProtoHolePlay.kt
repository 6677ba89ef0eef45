/*
 * Serializable play data for one hole, where every property has a default that
 * kotlinx.serialization uses when a key is missing from the input.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoHolePlay(
    val stroke: List<Int> = emptyList(),
    val sand: Boolean = false,
    val fairwayHitType: ProtoFairwayHitType = ProtoFairwayHitType.Auto,
    val fairwayAutoDetected: Boolean = false,
    val shotTrackingEnabled: Boolean = true,
    val ballPickedUp: Boolean = false,
    val lastChangeTimestampMs: Long? = null,
    val sands: Int? = null
) {
    @Serializable
    public enum class ProtoFairwayHitType {
        /**
         * Auto is the value fairwayHitType takes when none is given.
         */
        Auto,
        Hit,
        Left,
        Right,
        Long,
        Short,
        None,
    }
}

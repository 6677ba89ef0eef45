/*
 * Serializable point of interest made of a type and optional reach and carry positions, each of
 * which is null by default.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoPoi(
    val type: ProtoPoiType? = null,
    val reach: ProtoPosition? = null,
    val carry: ProtoPosition? = null
) {
    @Serializable
    public enum class ProtoPoiType {
        Unknown,
        AimingTarget,
        Dogleg,
        Bunker,
        Tree,
        Water,
        WasteArea,
    }
}

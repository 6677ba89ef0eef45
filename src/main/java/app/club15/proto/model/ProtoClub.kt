/*
 * Serializable description of one golf club: its type and name, identifiers, head, shaft and grip
 * details, bag and deleted flags, and an optional distance record. Every property has a default,
 * so input may omit any of them.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoClub (
    val type: ProtoClubType = ProtoClubType.Unknown,
    val name: String = "",
    val inBag: Boolean = false,
    val nfcId: String = "",
    val uid: Int? = null,
    val make: String = "",
    val model: String = "",
    val loft: String = "",
    val shaftMake: String = "",
    val shaftModel: String = "",
    val shaftStiffness: String = "",
    val shaftMaterial: String = "",
    val gripMake: String = "",
    val gripModel: String = "",
    val deleted: Boolean = false,
    val clubDistance: ProtoClubDistance? = null
) {
    @Serializable
    enum class ProtoClubType {
        Unknown,
        Driver,
        Wood2,
        Wood3,
        Wood4,
        Wood5,
        Wood6,
        Wood7,
        Wood8,
        Wood9,
        Wood11,
        Wood13,
        Wood15,
        Hybrid1,
        Hybrid2,
        Hybrid3,
        Hybrid4,
        Hybrid5,
        Hybrid6,
        Hybrid7,
        Hybrid8,
        Hybrid9,
        Iron1,
        Iron2,
        Iron3,
        Iron4,
        Iron5,
        Iron6,
        Iron7,
        Iron8,
        Iron9,
        Iron10,
        WedgePitching,
        WedgeApproach,
        WedgeGap,
        WedgeUtility,
        WedgeSand,
        WedgeLob,
        WedgeUltraLob,
        Wedge46,
        Wedge48,
        Wedge50,
        Wedge52,
        Wedge54,
        Wedge56,
        Wedge58,
        Wedge60,
        Wedge62,
        Wedge64,
        Wedge66,
        Wedge68,
        Wedge70,
        Chipper,
        Putter,
        WedgeByLoft,
        IronByLoft,
        WoodByLoft,
        HybridByLoft
    }
}

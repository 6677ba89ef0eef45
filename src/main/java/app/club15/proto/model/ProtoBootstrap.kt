package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Serializable bootstrap values: lengths and modification time are null when unset, and
 * computeClubLength defaults to false.
 */
@Serializable
@ProtoWire
data class ProtoBootstrap(
    val driverLength: Int? = null,
    val pwLength: Int? = null,
    val modificationTime: Long? = null,
    val iron6Length: Int? = null,
    val computeClubLength: Boolean = false,
)

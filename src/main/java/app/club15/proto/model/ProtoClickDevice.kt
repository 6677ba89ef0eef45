package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Equality and hash cover all four fields, so a device read without a hardwareId equals one built
 * with an empty hardwareId.
 */
@Serializable
data class ProtoClickDevice(
    val type: ProtoClickDeviceType? = null,
    val hardwareId: String = "",
    val pairedAtMs: Long? = null,
    val identifier: String = "",
) {
    @Serializable
    enum class ProtoClickDeviceType {
        MokoBase,
    }
}

package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Access control
 */
@Serializable
data class ProtoProfileAcl(
    val hidden: Boolean = false,
)

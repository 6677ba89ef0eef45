/*
 * Sharing settings with an optional sender and recipient contacts; sharing to the sender defaults
 * to true.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoSharingConfig(
    val sender: ProtoContact? = null,
    val recipient: List<ProtoContact> = emptyList(),
    val shareToSender: Boolean = true,
)

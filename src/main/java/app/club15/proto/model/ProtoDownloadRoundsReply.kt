/*
 * Serializable reply wrapping an optional round list, which stays null when not supplied.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoDownloadRoundsReply(
    val roundList: ProtoRoundList? = null,
) {
    companion object
}

/*
 * Serializable data export reply carrying only an error text, empty by default.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoDataExportReply(
    val errorText: String = "",
) {
    companion object
}

/*
 * Serializable data export request with optional context, iid and email, where roundsOnly defaults
 * to true.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoDataExportRequest(
    val context: ProtoRequestContext? = null,
    val iid: String = "",
    val email: String = "",
    val roundsOnly: Boolean = true,
) {
    companion object
}

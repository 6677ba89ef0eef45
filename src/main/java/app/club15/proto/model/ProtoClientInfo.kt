/*
 * Client details for a request: context and timestamp are optional, while IP and user agent
 * default to empty.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
@ProtoWire
data class ProtoClientInfo(
    val context: ProtoRequestContext? = null,
    val ip: String = "",
    val userAgent: String = "",
    val timestamp: Long? = null,
)

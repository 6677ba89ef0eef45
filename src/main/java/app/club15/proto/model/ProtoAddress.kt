/*
 * Serializable address and contact details; every field defaults to an empty string, so any field
 * may be omitted.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
@ProtoWire
data class ProtoAddress(
    val country: String = "",
    val state: String = "",
    val city: String = "",
    val streetAddress: String = "",
    val postalCode: String = "",
    val phone: String = "",
    val website: String = "",
)

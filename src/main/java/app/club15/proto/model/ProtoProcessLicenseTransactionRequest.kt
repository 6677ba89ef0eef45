/*
 * Serializable request pairing an install id with an optional in-app transaction; missing fields
 * decode to their defaults.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoProcessLicenseTransactionRequest(
    val installId: String = "",
    val transaction: ProtoInAppTransaction? = null,
)

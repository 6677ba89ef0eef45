/*
 * Serializable response that wraps optional license details, which default to null when absent.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoProcessLicenseTransactionResponse(
    val license: ProtoLicenseDetails? = null,
) {
    companion object
}

/*
 * Serializable check reply whose nested ProtoStatus is separate from the same-named enum in
 * ProtoGhinAuthorizationResponse.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoGhinCheckAuthorizationResponse(
    val status: ProtoStatus? = null,
    val debugMessage: String = "",
) {
    @Serializable
    enum class ProtoStatus {
        Authorized,
        NotAuthorized,
        GhinRequestError
    }
}

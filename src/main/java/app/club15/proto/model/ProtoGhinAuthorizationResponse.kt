/*
 * Serializable reply to an authorization request, carrying a nullable status and a debug message.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoGhinAuthorizationResponse(
    val status: ProtoStatus? = null,
    val debugMessage: String = "",
) {
    @Serializable
    enum class ProtoStatus {
        Ok,
        InvalidGhinEmail,
        AlreadyAuthorized,
        GhinRequestError
    }
}

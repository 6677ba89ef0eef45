package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Answer to an account lookup; result is null when absent.
 */
@Serializable
data class ProtoAccountLookupResponse(
    val result: ProtoLookupResult? = null,
) {
    @Serializable
    enum class ProtoLookupResult {
        LookupError,
        AccountNotFound,
        AccountFound,
    }
}

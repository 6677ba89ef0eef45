/*
 * Serializable reply to a profile request, holding an optional login result, error text, and the
 * commit and update string lists.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoManageProfileReply(
    val loginResult: ProtoLoginResult? = null,
    val loginErrorMessage: String = "",
    val commit: List<String> = emptyList(),
    val update: List<String> = emptyList()
) {
    /**
     * loginResult defaults to null rather than to any of these values.
     */
    @Serializable
    public enum class ProtoLoginResult {
        InputMissing,
        AccountCreated,
        AccountVerified,
        PasswordResetInitiated,
        AccountDeleted,
        LoginChanged,
        NoAccount,
        BadPassword,
        Error,
        LoginTaken,
    }
}

/*
 * Serializable sealed login state: either logged out, or logged in with the account's email.
 */
package app.club15.account

import kotlinx.serialization.Serializable

@Serializable
internal sealed class AccountState {
    @Serializable
    internal object LoggedOut : AccountState()

    @Serializable
    internal data class LoggedIn(val email: String) : AccountState()
}

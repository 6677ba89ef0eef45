/*
 * Serializable repository login state; LoggedIn is not a data class, so it compares by identity.
 */
package app.club15.account.repository

import kotlinx.serialization.Serializable

@Serializable
internal sealed class State {
    @Serializable
    internal object LoggedOut : State()

    @Serializable
    internal class LoggedIn(
        val email: String,
    ) : State()
}

/*
 * Wraps an AccountState in a PhoneRequest. The reply is a WatchResponse singleton with no fields.
 */
package app.club15.watch.sync.account

import app.club15.account.AccountState
import kotlinx.serialization.Serializable

object UpdateAccountState {
    /**
     * Internal, so only code in the same module can construct this request.
     */
    @Serializable
    internal data class UpdateAccountStateRequest(
        val state: AccountState,
    ) : PhoneRequest() {
        override fun toString(): String {
            return "UpdateAccountStateRequest(state=$state)"
        }
    }

    @Serializable
    object UpdateAccountStateResponse : WatchResponse()
}

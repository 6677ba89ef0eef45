/*
 * Groups the request and reply for fetching the current user id. The request is a singleton
 * WatchRequest with no fields, and the reply is a PhoneResponse carrying the userId string.
 */
package app.club15.watch.sync.account

import kotlinx.serialization.Serializable

object GetCurrentUserId {
    @Serializable
    object GetCurrentUserIdRequest : WatchRequest() {
        override fun toString(): String {
            return "GetCurrentUserIdRequest"
        }
    }

    @Serializable
    data class GetCurrentUserIdResponse(
        val userId: String,
    ) : PhoneResponse() {
        override fun toString(): String {
            return "GetCurrentUserIdResponse(userId = $userId)"
        }
    }
}

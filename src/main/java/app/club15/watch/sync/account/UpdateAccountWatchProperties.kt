/*
 * Sends a string-to-Long properties map in a PhoneRequest, answered by a WatchResponse singleton
 * with no fields. It mirrors UpdateAccountPhoneProperties with the roles reversed.
 */
package app.club15.watch.sync.account

import kotlinx.serialization.Serializable

object UpdateAccountWatchProperties {
    @Serializable
    data class UpdateAccountPropertiesRequest(
        val properties: Map<String, Long>,
    ) : PhoneRequest() {
        /**
         * Only the entry count is printed, not the keys or values.
         */
        override fun toString(): String {
            return "UpdateAccountPropertiesRequest(properties=${properties.size})"
        }
    }

    @Serializable
    object UpdateAccountPropertiesResponse : WatchResponse() {
        override fun toString(): String {
            return "UpdateAccountPropertiesResponse"
        }
    }
}

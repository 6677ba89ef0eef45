/*
 * Sends a string-to-Long properties map inside a WatchRequest. The matching PhoneResponse is a
 * singleton that carries no data.
 */
package app.club15.watch.sync.account

import kotlinx.serialization.Serializable

object UpdateAccountPhoneProperties {
    @Serializable
    data class UpdateAccountPropertiesRequest(
        val properties: Map<String, Long>,
    ) : WatchRequest() {
        /**
         * Reports only the entry count, so the map contents stay out of the string.
         */
        override fun toString(): String {
            return "UpdateAccountPropertiesRequest(properties=${properties.size})"
        }
    }

    @Serializable
    object UpdateAccountPropertiesResponse : PhoneResponse() {
        override fun toString(): String {
            return "UpdateAccountPropertiesResponse"
        }
    }
}

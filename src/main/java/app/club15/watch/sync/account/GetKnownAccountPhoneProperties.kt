/*
 * Pairs a WatchRequest with a PhoneResponse whose timestamps map holds one Long per string key.
 * The request is a singleton with no fields.
 */
package app.club15.watch.sync.account

import kotlinx.serialization.Serializable

object GetKnownAccountPhoneProperties {
    @Serializable
    object GetKnownAccountPropertiesRequest : WatchRequest() {
        override fun toString(): String {
            return "GetLatestAccountPropertiesRequest"
        }
    }

    @Serializable
    data class GetKnownAccountPropertiesResponse(
        val timestamps: Map<String, Long>,
    ) : PhoneResponse() {
        /**
         * Only the map size is printed, so keys and values stay out of the string.
         */
        override fun toString(): String {
            return "GetLatestAccountPropertiesResponse(properties=${timestamps.size})"
        }
    }
}

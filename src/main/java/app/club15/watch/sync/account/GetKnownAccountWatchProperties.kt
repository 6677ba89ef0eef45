/*
 * Mirrors the phone-side property query with the roles swapped. A PhoneRequest singleton with no
 * fields is answered by a WatchResponse holding a string-to-Long properties map.
 */
package app.club15.watch.sync.account

import kotlinx.serialization.Serializable

object GetKnownAccountWatchProperties {
    @Serializable
    object GetKnownAccountPropertiesRequest : PhoneRequest() {
        override fun toString(): String {
            return "GetLatestAccountPropertiesRequest"
        }
    }

    @Serializable
    data class GetKnownAccountPropertiesResponse(
        val properties: Map<String, Long>,
    ) : WatchResponse() {
        /**
         * Prints only the number of entries, not the map contents.
         */
        override fun toString(): String {
            return "GetLatestAccountPropertiesResponse(properties=${properties.size})"
        }
    }
}

/*
 * Defines the request and reply for syncing offline maps. UpdateRequest carries a list of
 * OfflineCourseMaps and a shouldCopyNewAreas flag. UpdateResponse is a data-less serializable
 * object. Both implement the messaging request and response interfaces.
 */
package app.club15.maps.offline.watchsync

import kotlinx.serialization.Serializable

import messaging.DeviceRequest
import messaging.DeviceResponse

public class SyncOfflineMaps {

    @Serializable
    public class UpdateRequest(
        public val offlineCourseMaps: List<OfflineCourseMaps>,
        public val shouldCopyNewAreas: Boolean,
    ) : DeviceRequest {

        public override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is SyncOfflineMaps.UpdateRequest) return false

            // The list comparison is element by element and order-sensitive.
            if (offlineCourseMaps != other.offlineCourseMaps) return false
            if (shouldCopyNewAreas != other.shouldCopyNewAreas) return false

            return true
        }
        
        public override fun hashCode(): kotlin.Int {
            var result = offlineCourseMaps.hashCode()
            // The flag's hash is folded in with the multiplier 31, so the same list with true and
            // with false yields different hashes.
            result = 31 * result + shouldCopyNewAreas.hashCode()
            return result
        }
        
        public override fun toString(): kotlin.String {
            return "UpdateRequest(offlineCourseMaps=$offlineCourseMaps, shouldCopyNewAreas=$shouldCopyNewAreas)"
        }
    }


    @Serializable
    public data object UpdateResponse : DeviceResponse
}

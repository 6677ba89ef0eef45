/*
 * Serializable message that reports sync progress as a map from OfflineCourseMapsId to
 * OfflineMapsSyncStatus. UpdateWatchStatusResponse is a data-less reply object. The request
 * compares and hashes by the map's contents.
 */
package app.club15.maps.offline.watchsync

import kotlinx.serialization.Serializable

import messaging.DeviceRequest
import messaging.DeviceResponse

public class SyncOfflineMapsStatus {

    @Serializable
    public class UpdateWatchStatusRequest(
        public val progress: Map<OfflineCourseMapsId, OfflineMapsSyncStatus>,
    ) : DeviceRequest {

        public override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is SyncOfflineMapsStatus.UpdateWatchStatusRequest) return false

            // Map equality ignores insertion order and compares the status under each key.
            if (progress != other.progress) return false

            return true
        }
        
        public override fun hashCode(): kotlin.Int {
            // A map's hash is the sum of its entry hashes, so it does not depend on order and
            // stays consistent with equals.
            var result = progress.hashCode()
            return result
        }
        
        public override fun toString(): kotlin.String {
            return "UpdateWatchStatusRequest(progress=$progress)"
        }
    }

    @Serializable
    public data object UpdateWatchStatusResponse : DeviceResponse
}

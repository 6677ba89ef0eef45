package app.club15.maps.offline.watchsync

import app.club15.model.map.AreaKey
import kotlinx.serialization.Serializable

/**
 * Id of one course's offline maps, as the phone and the watch share it.
 */
@Serializable
@JvmInline
value class OfflineCourseMapsId(val value: String)

/**
 * The offline map areas of one course that the phone asks the watch to keep
 * (see [SyncOfflineMaps.UpdateRequest]).
 */
@Serializable
data class OfflineCourseMaps(
    val id: OfflineCourseMapsId,
    val areas: List<AreaKey>,
)

/**
 * How far the watch has got copying one course's offline maps
 * (see [SyncOfflineMapsStatus.UpdateWatchStatusRequest]).
 */
@Serializable
enum class OfflineMapsSyncStatus {
    Pending, InProgress, Completed, Failed,
}

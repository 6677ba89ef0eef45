/*
 * Serializable description of an area to download: its key, display name, optional address and the
 * segments of interest to fetch.
 */
package app.club15.map.staticmap.offline

import app.club15.model.Address
import app.club15.model.map.AreaKey
import app.club15.model.map.SegmentsOfInterest
import kotlinx.serialization.Serializable

@Serializable
data class OfflineAreaData(
    val key: AreaKey,
    val name: String,
    val address: Address?,
    val segments: SegmentsOfInterest,
)

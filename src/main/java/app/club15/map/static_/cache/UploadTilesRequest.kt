/*
 * Serializable payload, passed as JSON under the worker input key "Data", naming the area, tile
 * type and tile coordinates to upload.
 */
package app.club15.map.static_.cache

import app.club15.model.map.TileCoordinates
import kotlinx.serialization.Serializable
import maptype.TileType

@Serializable
data class UploadTilesRequest(
    val areaId: String,
    val mapType: TileType,
    val tiles: List<TileCoordinates>,
)

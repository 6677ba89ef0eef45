/*
 * Serializable key for one map tile of an area, given by tile type, grid position and zoom.
 */
package app.club15.model.map

import kotlinx.serialization.Serializable
import tiles.TileType

@Serializable
data class TileId(
    val areaId: String,
    val type: TileType,
    val x: Int,
    val y: Int,
    val zoom: Int
) {
    /**
     * Unpacks the TileCoordinates into x, y and zoom.
     */
    constructor(type: TileType, areaId: String, coordinates: TileCoordinates) : this(
        areaId,
        type,
        coordinates.x,
        coordinates.y,
        coordinates.zoom
    )
}

/*
 * Holds one upload job's input: area, map type and tile coordinates, serialized to JSON.
 */
package app.club15.map.staticmap.tilesource.network.cache

import app.club15.model.map.TileCoordinates
import kotlinx.serialization.Serializable
import maps.MapType

@Serializable
internal data class UploadTilesRequest(
    val areaId: String,
    val mapType: MapType,
    val tiles: List<TileCoordinates>
) {

    /**
     * Takes the map type first and an ArrayList, then passes the values on in the primary
     * constructor's order.
     */
    constructor(
        mapType: MapType,
        areaId: String,
        tiles: ArrayList<TileCoordinates>,
    ): this(areaId, mapType, tiles)
}

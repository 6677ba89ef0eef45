package app.club15.map.staticmap.tilesource.network.cache.api

import app.club15.model.map.TileCoordinates
import maps.MapType

/**
 * Sends tiles of one area to the shared tile cache of the server.
 */
interface TileUploadApi {
    suspend fun upload(areaId: String, mapType: MapType, tiles: Map<TileCoordinates, ByteArray>)
}

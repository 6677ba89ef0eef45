package localtiles

import app.club15.map.staticmap.cache.local.LocalTileCache
import app.club15.model.map.TileCoordinates
import maps.MapType

/**
 * Bytes of one cached tile, or null when the tile is not in the cache.
 */
fun LocalTileCache.readTileFile(areaId: String, mapType: MapType, coordinates: TileCoordinates): ByteArray? =
    tileFile(areaId, mapType, coordinates).takeIf { it.isFile }?.readBytes()

/*
 * Maps a tile's area, map type and coordinates to one file below root and writes the bytes there.
 * Each write refreshes the file's modification time, which the cache cleaner compares with its
 * cutoff.
 */
package app.club15.map.staticmap.cache.local

import app.club15.model.map.TileCoordinates
import maps.MapType
import java.io.File

/**
 * Static map tiles kept on disk, one file a tile: root/areaId/mapType/zoom/x/y.
 */
class LocalTileCache(val root: File) {

    /**
     * For example, area a, zoom 15, x 17500, y 11400 gives root/a/<map type name>/15/17500/11400.
     */
    fun tileFile(areaId: String, mapType: MapType, coordinates: TileCoordinates): File =
        File(root, "$areaId/${mapType.name}/${coordinates.zoom}/${coordinates.x}/${coordinates.y}")

    fun writeTile(areaId: String, mapType: MapType, coordinates: TileCoordinates, bytes: ByteArray) {
        val file = tileFile(areaId, mapType, coordinates)
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }
}

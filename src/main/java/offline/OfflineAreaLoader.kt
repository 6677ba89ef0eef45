package offline

import app.club15.map.staticmap.cache.local.LocalTileCache
import app.club15.map.staticmap.tilesource.network.cache.api.TileCacheClient
import app.club15.model.map.AreaKey
import app.club15.model.map.SegmentsOfInterest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import maps.MapLoadException

/**
 * Downloads the tiles of an area (each segment of interest, or the whole area when none is given)
 * into the local tile cache, reporting progress in percent.
 */
class OfflineAreaLoader(private val client: TileCacheClient, private val cache: LocalTileCache) {

    fun load(key: AreaKey, segments: SegmentsOfInterest): Flow<Float> = flow {
        val areas = segments.segments.ifEmpty { listOf(key) }
        emit(0f)
        areas.forEachIndexed { index, area ->
            val tiles = try {
                client.getTiles(area.areaId, area.mapType)
            } catch (e: Exception) {
                throw MapLoadException("Cannot load tiles of ${area.areaId}", e)
            }
            tiles.forEach { (coordinates, bytes) -> cache.writeTile(area.areaId, area.mapType, coordinates, bytes) }
            emit((index + 1) * 100f / areas.size)
        }
    }.flowOn(Dispatchers.IO)
}

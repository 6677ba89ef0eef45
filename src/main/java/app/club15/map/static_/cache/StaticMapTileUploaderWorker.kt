/*
 * WorkManager worker that reads a JSON UploadTilesRequest from its input data, loads each
 * requested tile from the local static map tile cache and uploads the tiles it finds to the server
 * in one call. A missing or undecodable request fails at once. A RetryException from the fetch or
 * the upload asks WorkManager to retry, and any other exception fails the work. Both the success
 * and the error paths log at debug level.
 */
package app.club15.map.static_.cache

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import retry.RetryException
import tilefetch.fetchTile
import app.club15.logging.LogLevel
import app.club15.logging.Logger
import app.club15.map.static_.FeatureMapLoader
import app.club15.map.static_.api.cache.TileCacheApi
import app.club15.model.map.TileCoordinates
import kotlinx.serialization.json.Json
import tilecache.StaticMapTileCache

class StaticMapTileUploaderWorker(
    private val cache: StaticMapTileCache,
    private val api: TileCacheApi,
    private val workerParams: WorkerParameters,
    context: Context
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // runCatching swallows any decode error, so bad JSON is treated the same as a missing
        // "Data" key.
        val req = runCatching {
            workerParams.inputData.getString("Data")
                ?.let { Json.decodeFromString<UploadTilesRequest>(it) }
        }
            .getOrNull()

        if (req == null) {
            return Result.failure()
        }

        return try {
            // Tiles missing from the local cache are skipped
            val tilesWithData: Map<TileCoordinates, ByteArray> = req.tiles.map { coords ->
                coords to fetchTile(cache, req.areaId, req.mapType, coords)
            }.filter { it.second != null }.associate { it.first to it.second!! }

            api.upload(req.areaId, req.mapType, tilesWithData)
            // Logs the requested tile count, which is larger than the number sent when tiles were
            // skipped.
            Logger.log(FeatureMapLoader, LogLevel.Debug, "Uploaded ${req.tiles.size} tiles to server", null)
            Result.success()
        } catch (e: RetryException) {
            Logger.log(FeatureMapLoader, LogLevel.Debug, "Failed to upload tiles to server", e)
            Result.retry()
        } catch (e: Exception) {
            Logger.log(FeatureMapLoader, LogLevel.Debug, "Failed to upload tiles to server", e)
            Result.failure()
        }
    }
}

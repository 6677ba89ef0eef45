/*
 * Runs as a WorkManager job that uploads locally cached map tiles for one area and map type. The
 * input holds a JSON-encoded UploadTilesRequest under the "Data" key. Each listed tile is read
 * from the local cache, missing ones are dropped, and the rest go to the upload API in one call.
 * Retryable errors ask WorkManager to retry; parse and other errors fail the job.
 */
package app.club15.map.staticmap.tilesource.network.cache

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.club15.logging.LogLevel
import app.club15.logging.Logger
import app.club15.map.staticmap.cache.local.LocalTileCache
import app.club15.map.staticmap.tilesource.network.FeatureMapNetworkSource
import app.club15.map.staticmap.tilesource.network.cache.api.TileUploadApi
import app.club15.model.map.TileCoordinates
import imaging.ImageParseException
import kotlinx.serialization.json.Json
import localtiles.readTileFile
import retry.RetryableException

internal class StaticMapTileUploaderWorker(
    private val localCache: LocalTileCache,
    private val uploadApi: TileUploadApi,
    private val workerParams: WorkerParameters,
    context: Context,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // A missing "Data" key and JSON that fails to decode both become null here, so the job
        // fails at once without a retry.
        val request = runCatching {
            workerParams.inputData.getString("Data")
                ?.let { Json.decodeFromString<UploadTilesRequest>(it) }
        }.getOrNull() ?: return Result.failure()

        try {
            // Tiles that are not available in the local cache are skipped
            val uploadPayload: Map<TileCoordinates, ByteArray> = request.tiles.map { coordinates ->
                val fileData = localCache.readTileFile(
                    areaId = request.areaId,
                    mapType = request.mapType,
                    coordinates = coordinates,
                )
                coordinates to fileData
            }.filter {
                it.second != null
            }.associate {
                // The non-null assertion holds because the filter above dropped null reads; if the
                // request lists the same coordinates twice, associate keeps the later entry.
                it.first to it.second!!
            }

            // This call still runs when every tile was skipped, with an empty map.
            uploadApi.upload(
                areaId = request.areaId,
                mapType = request.mapType,
                tiles = uploadPayload
            )
            // The logged count is the number of requested tiles, skipped ones included.
            Logger.log(
                FeatureMapNetworkSource,
                LogLevel.Debug,
                message = "Uploaded ${request.tiles.size} tiles to server",
                throwable = null
            )
            return Result.success()
        } catch (e: RetryableException) {
            Logger.log(
                FeatureMapNetworkSource,
                LogLevel.Debug,
                message = "Failed to upload tiles to server",
                throwable = e
            )
            return Result.retry()
        } catch (e: ImageParseException) {
            Logger.log(
                FeatureMapNetworkSource,
                LogLevel.Error,
                message = "Failed to parse image",
                throwable = e
            )
            return Result.failure()
        } catch (e: Exception) {
            Logger.log(
                FeatureMapNetworkSource,
                LogLevel.Debug,
                message = "Failed to upload tiles to server",
                throwable = e
            )
            return Result.failure()
        }
    }
}

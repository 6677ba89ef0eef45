/*
 * WorkManager coroutine worker that runs the static map tile cache update once per execution and
 * reports success, or failure when the updater throws a cache clean or cache update exception.
 */
package app.club15.map.static_

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import cacheclean.CacheCleanException
import tilecache.CacheUpdateException
import tilecache.StaticMapTileCacheUpdater

class StaticMapTileCacheCleanWorker(
    private val cacheUpdater: StaticMapTileCacheUpdater,
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            cacheUpdater.update()
            Result.success()
        } catch (e: CacheCleanException) {
            Result.failure()
        } catch (e: CacheUpdateException) {
            Result.failure()
        }
    }
}

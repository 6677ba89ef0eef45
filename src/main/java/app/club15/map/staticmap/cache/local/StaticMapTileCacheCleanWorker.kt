/*
 * WorkManager job that runs the tile cache cleaner once. It reports success, or failure when
 * cleaning throws an IOException or a StaticMapTileCacheException.
 */
package app.club15.map.staticmap.cache.local

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.io.IOException

class StaticMapTileCacheCleanWorker(
	private val cleaner: StaticMapTileCacheCleaner,
	context: Context,
	parameters: WorkerParameters,
) : CoroutineWorker(context, parameters) {

	override suspend fun doWork(): Result = try {
		cleaner.clean()
		Result.success()
	} catch (tr: IOException) {
		// Failure, not retry, so WorkManager does not reschedule this run.
		Result.failure()
	} catch (tr: StaticMapTileCacheException) {
		Result.failure()
	}
}

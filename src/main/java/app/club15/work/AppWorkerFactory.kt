/*
 * Builds three map workers for WorkManager by matching the requested class name and filling their
 * constructor dependencies from Koin. Any other name is logged as a warning and yields null, which
 * leaves creation of that worker to WorkManager's default.
 */
package app.club15.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.club15.logging.LogLevel
import app.club15.logging.Logger
import app.club15.map.staticmap.cache.local.StaticMapTileCacheCleanWorker
import app.club15.map.staticmap.offline.OfflineAreaLoaderWorker
import app.club15.map.staticmap.tilesource.network.cache.StaticMapTileUploaderWorker
import org.koin.core.Koin

/**
 * Builds the app's workers with their dependencies from the Koin graph.
 */
class AppWorkerFactory(private val koin: Koin) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        when (workerClassName) {
            StaticMapTileCacheCleanWorker::class.java.name -> StaticMapTileCacheCleanWorker(koin.get(), appContext, workerParameters)
            // Each koin.get() resolves the type of the constructor parameter at its position;
            // appContext goes first for the cache cleaner but last here and in the area loader,
            // following each constructor.
            StaticMapTileUploaderWorker::class.java.name -> StaticMapTileUploaderWorker(koin.get(), koin.get(), workerParameters, appContext)
            OfflineAreaLoaderWorker::class.java.name ->
                OfflineAreaLoaderWorker(koin.get(), koin.get(), koin.get(), koin.get(), workerParameters, appContext)
            else -> {
                Logger.log(FeatureWorkerFactory.INSTANCE, LogLevel.Warning, "Unknown worker $workerClassName", null)
                null
            }
        }
}

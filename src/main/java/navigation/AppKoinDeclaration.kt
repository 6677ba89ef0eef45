/*
 * When invoked with the KoinApplication, registers the app's singletons in one Koin module. Each
 * single is created on first request and shared after that. Each get() argument is resolved by
 * type from the Koin graph at that moment. The WorkManager Configuration is built with a worker
 * factory that is given the Koin instance itself.
 */
package navigation

import android.app.NotificationManager
import android.content.Context
import androidx.work.Configuration
import app.club15.map.staticmap.cache.local.LocalTileCache
import app.club15.map.staticmap.cache.local.StaticMapTileCacheCleaner
import app.club15.map.staticmap.tilesource.network.cache.api.TileCacheClient
import app.club15.map.staticmap.tilesource.network.cache.api.TileUploadApi
import app.club15.work.AppWorkerFactory
import com.pelsatro.golfpad.setup.GlobalConfig
import decoding.DecoderFactory
import notifications.AndroidOfflineAreaNotifier
import offline.OfflineAreaLoader
import offline.OfflineAreaNotifier
import org.koin.core.KoinApplication
import org.koin.dsl.bind
import org.koin.dsl.module
import java.io.File

/**
 * The app's Koin graph: the static map tile cache, its server client and the WorkManager set-up
 * whose factory builds the workers. flags is kept for the callers' signature.
 */
class AppKoinDeclaration(private val context: Context, private val flags: Int = 0) : (KoinApplication) -> Unit {

    override fun invoke(app: KoinApplication) {
        app.modules(module {
            single<Context> { context }
            single { context.getSystemService(NotificationManager::class.java) }
            // The tiles live in a subfolder of the app's cache directory, which Android may clear
            // when storage runs low.
            single { LocalTileCache(File(context.cacheDir, "static_map_tiles")) }
            // bind also registers this same client under TileUploadApi, so a request for either
            // type gets one shared instance.
            single { TileCacheClient(GlobalConfig.restUrl("tilecache")) } bind TileUploadApi::class
            // get() is resolved only when the cleaner is first requested, so the order of
            // declarations here does not matter.
            single { StaticMapTileCacheCleaner(get()) }
            single { OfflineAreaLoader(get(), get()) }
            single<OfflineAreaNotifier> { AndroidOfflineAreaNotifier(context) }
            single { DecoderFactory() }
            // getKoin() hands the factory this graph, so the workers it builds can be given
            // objects from it.
            single { Configuration.Builder().setWorkerFactory(AppWorkerFactory(getKoin())).build() }
        })
    }
}

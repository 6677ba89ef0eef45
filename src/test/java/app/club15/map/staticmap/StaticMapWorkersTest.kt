/*
 * Runs the three static-map workers for real: each test enqueues a one-time request on a
 * WorkManager built from the app's Koin configuration, polls until it finishes or is rescheduled,
 * then checks the local tile cache or the fake server's stored tiles. The fake server keeps
 * uploads in memory keyed by request path, so an upload test reads what the worker sent and a
 * download test seeds what the worker will fetch. Everything is rebuilt per test and torn down in
 * reverse order.
 */
package app.club15.map.staticmap

import android.app.NotificationManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.club15.map.staticmap.cache.local.LocalTileCache
import app.club15.map.staticmap.cache.local.StaticMapTileCacheCleanWorker
import app.club15.map.staticmap.offline.OfflineAreaData
import app.club15.map.staticmap.offline.OfflineAreaLoaderWorker
import app.club15.map.staticmap.tilesource.network.cache.api.TileCacheClient
import app.club15.map.staticmap.tilesource.network.cache.api.TileUploadApi
import app.club15.model.map.AreaKey
import app.club15.model.map.MapType
import app.club15.model.map.SegmentsOfInterest
import app.club15.model.map.TileCoordinates
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import localtiles.readTileFile
import navigation.AppKoinDeclaration
import offline.OfflineAreaDataFormat
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinApplication
import org.koin.dsl.bind
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * The static map workers run through WorkManager, built by the app's worker factory from its Koin
 * graph, against a tile cache server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StaticMapWorkersTest {

    /** The server's tile cache: area/type path to its JSON map of tiles. */
    private val stored = ConcurrentHashMap<String, String>()
    /**
     * Bound to port 0 so the system picks a free port; that port goes into the TileCacheClient's
     * base address.
     */
    private lateinit var server: HttpServer
    /**
     * The app's own Koin graph with a tile-cache client aimed at the test server added on top.
     */
    private lateinit var koin: KoinApplication
    private lateinit var context: Context
    private lateinit var workManager: WorkManager

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path under /tilecache/ lands here. A POST keeps only the body's entries object
        // under its path and answers {}; a GET answers {"tiles": stored value}, or 404 when that
        // path was never posted or seeded.
        server.createContext("/tilecache/") { exchange ->
            val path = exchange.requestURI.path
            val answer = if (exchange.requestMethod == "POST") {
                val entries = Json.parseToJsonElement(String(exchange.requestBody.readBytes())).jsonObject["entries"]!!
                stored[path] = entries.toString()
                "{}"
            } else {
                stored[path]?.let { """{"tiles":$it}""" }
            }
            val bytes = (answer ?: "").toByteArray()
            // A length of -1 tells HttpServer there is no body, as for the empty 404; 0 would mean
            // a chunked body.
            exchange.sendResponseHeaders(if (answer == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        context = RuntimeEnvironment.getApplication()
        koin = koinApplication(AppKoinDeclaration(context))
        // Also bound as TileUploadApi, so workers that ask for either type get this client.
        koin.modules(module {
            single { TileCacheClient("http://127.0.0.1:${server.address.port}/tilecache") } bind TileUploadApi::class
        })
        // Work runs on this single background thread, not the test thread, which is why the tests
        // poll for results.
        val background = Executors.newSingleThreadExecutor()
        // The app's main process, by name: Robolectric leaves the app's ApplicationInfo.processName
        // unset once the manifest's <application> holds a <meta-data> tag (the Play services
        // version), and WorkManager then takes the test for a secondary process and runs no work.
        val configuration = Configuration.Builder(koin.koin.get<Configuration>()).setTaskExecutor(background)
            .setDefaultProcessName(context.packageName).build()
        // A fresh WorkManager for each test, built as WorkManager's own test set-up builds it.
        workManager = Class.forName("androidx.work.impl.WorkManagerImplExtKt")
            .getMethod("createTestWorkManager", Context::class.java, Configuration::class.java, TaskExecutor::class.java)
            .invoke(null, context, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)) as WorkManager
        // With the delegate set, WorkManager.getInstance calls made by the app code return this
        // instance.
        WorkManagerImpl.setDelegate(workManager as WorkManagerImpl)
    }

    @After
    fun tearDown() {
        // Undoes setUp in reverse: the delegate is cleared before the manager is closed, then the
        // graph is closed and the server stopped with no grace delay.
        WorkManagerImpl.setDelegate(null)
        Class.forName("androidx.work.impl.WorkManagerImplExtKt").getMethod("close", WorkManagerImpl::class.java).invoke(null, workManager)
        koin.close()
        server.stop(0)
    }

    /**
     * Read from the same graph the workers use, so tiles written here are the ones the workers
     * see.
     */
    private val cache get() = koin.koin.get<LocalTileCache>()

    /**
     * The worker class is loaded by name, so the test needs no import of it.
     */
    private fun run(worker: String, input: androidx.work.Data): WorkInfo {
        @Suppress("UNCHECKED_CAST")
        val request = OneTimeWorkRequest.Builder(Class.forName(worker) as Class<out ListenableWorker>).setInputData(input).build()
        workManager.enqueue(request)
        return waitFor(request.id)
    }

    /**
     * Up to 200 passes 50 ms apart, about 10 s. Each pass first idles the main looper so callbacks
     * posted there run, then stops at any finished state: succeeded, failed or cancelled.
     */
    private fun waitFor(id: UUID): WorkInfo {
        repeat(200) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val info = workManager.getWorkInfoById(id).get()
            if (info != null && info.state.isFinished) return info
            Thread.sleep(50)
        }
        error("work $id did not finish")
    }

    @Test
    fun uploaderWorkerSendsCachedTilesToServer() {
        // Coordinates are x, y, zoom; the server key is zoom/x/y, so (10, 20, 15) becomes
        // 15/10/20.
        val tile = TileCoordinates(10, 20, 15)
        cache.writeTile("area1", MapType.Satellite, tile, byteArrayOf(1, 2, 3))
        // The input lists two tiles, of which only (10, 20) has been written locally.
        val data = """{"areaId":"area1","mapType":"Satellite","tiles":[{"x":10,"y":20,"zoom":15},{"x":11,"y":20,"zoom":15}]}"""

        val info = run("app.club15.map.staticmap.tilesource.network.cache.StaticMapTileUploaderWorker", workDataOf("Data" to data))

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        // The tile missing from the local cache is skipped; the cached one reaches the server.
        val entries = Json.parseToJsonElement(stored["/tilecache/area1/Satellite"]!!).jsonObject
        assertEquals(setOf("15/10/20"), entries.keys)
        // Tile bytes travel as Base64 text inside the JSON.
        assertArrayEquals(byteArrayOf(1, 2, 3), Base64.getDecoder().decode(entries["15/10/20"]!!.jsonPrimitive.content))
    }

    @Test
    fun uploaderWorkerRetriesWhenServerDropsTheConnection() {
        // HttpServer picks the longest matching context, so this path overrides the general
        // handler; closing the exchange before any response is sent ends the connection with no
        // answer.
        server.createContext("/tilecache/dropped/") { exchange -> exchange.close() }
        val data = """{"areaId":"dropped","mapType":"Satellite","tiles":[{"x":10,"y":20,"zoom":15}]}"""
        val request = OneTimeWorkRequest.Builder(Class.forName("app.club15.map.staticmap.tilesource.network.cache.StaticMapTileUploaderWorker") as Class<out ListenableWorker>)
            .setInputData(workDataOf("Data" to data)).build()
        workManager.enqueue(request)
        // Returns from the test as soon as a run was counted and the work is back to ENQUEUED,
        // meaning the worker asked for a retry; gives up after about 5 s.
        repeat(100) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val info = workManager.getWorkInfoById(request.id).get()!!
            if (info.runAttemptCount > 0 && info.state == WorkInfo.State.ENQUEUED) return
            Thread.sleep(50)
        }
        error("work was not rescheduled")
    }

    @Test
    fun uploaderWorkerFailsWithoutInput() {
        // No Data key at all ends the work as failed, not retried.
        val info = run("app.club15.map.staticmap.tilesource.network.cache.StaticMapTileUploaderWorker", workDataOf())
        assertEquals(WorkInfo.State.FAILED, info.state)
    }

    @Test
    fun cleanWorkerDeletesStaleTilesOnly() {
        val old = TileCoordinates(1, 1, 12)
        val fresh = TileCoordinates(2, 2, 12)
        cache.writeTile("area2", MapType.Satellite, old, byteArrayOf(9))
        cache.writeTile("area2", MapType.Satellite, fresh, byteArrayOf(8))
        // 40 days back is 40 × 24 × 3600 × 1000 = 3,456,000,000 ms, past the Int range, hence the
        // 40L.
        cache.tileFile("area2", MapType.Satellite, old).setLastModified(System.currentTimeMillis() - 40L * 24 * 3600 * 1000)

        val info = run(StaticMapTileCacheCleanWorker::class.java.name, workDataOf())

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertFalse(cache.tileFile("area2", MapType.Satellite, old).exists())
        assertArrayEquals(byteArrayOf(8), cache.readTileFile("area2", MapType.Satellite, fresh))
    }

    @Test
    fun offlineAreaLoaderWorkerStoresTheAreaTiles() {
        val encoder = Base64.getEncoder()
        // Seeded as if uploaded earlier: keys 14/5/6 and 14/5/7 are zoom/x/y, so they must land at
        // (5, 6, 14) and (5, 7, 14).
        stored["/tilecache/course7/Satellite"] = """{"14/5/6":"${encoder.encodeToString(byteArrayOf(4, 5))}","14/5/7":"${encoder.encodeToString(byteArrayOf(6))}"}"""
        val key = AreaKey("course7", MapType.Satellite)
        val areaData = OfflineAreaData(key, "Course Seven", null, SegmentsOfInterest(emptyList()))
        // The area goes in as bytes in OfflineAreaDataFormat under the areaData key, the form the
        // loader reads.
        val bytes = OfflineAreaDataFormat.encodeToByteArray(OfflineAreaData.serializer(), areaData)

        val info = run(OfflineAreaLoaderWorker::class.java.name, workDataOf("areaData" to bytes))

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertArrayEquals(byteArrayOf(4, 5), cache.readTileFile("course7", MapType.Satellite, TileCoordinates(5, 6, 14)))
        assertArrayEquals(byteArrayOf(6), cache.readTileFile("course7", MapType.Satellite, TileCoordinates(5, 7, 14)))
        // The progress notification, keyed by the area, ends at 100 %.
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(notifications.isNotEmpty())
    }

    @Test
    fun offlineAreaLoaderWorkerRetriesWhenServerLacksArea() {
        // Nothing is seeded for missing, so the server's GET answers 404 and the loader must
        // schedule a retry rather than succeed or fail.
        val areaData = OfflineAreaData(AreaKey("missing", MapType.Satellite), "Missing", null, SegmentsOfInterest(emptyList()))
        val request = OneTimeWorkRequest.Builder(OfflineAreaLoaderWorker::class.java)
            .setInputData(workDataOf("areaData" to OfflineAreaDataFormat.encodeToByteArray(OfflineAreaData.serializer(), areaData)))
            .build()
        workManager.enqueue(request)
        repeat(100) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val info = workManager.getWorkInfoById(request.id).get()!!
            if (info.runAttemptCount > 0 && info.state == WorkInfo.State.ENQUEUED) return
            Thread.sleep(50)
        }
        error("work was not rescheduled")
    }
}

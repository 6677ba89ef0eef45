/*
 * Walks the cache bottom-up on the IO dispatcher, deleting files older than the cutoff and then
 * folders left empty; root itself is kept. With the 30-day default and now at 3,000,000,000 ms,
 * the cutoff is 408,000,000.
 */
package app.club15.map.staticmap.cache.local

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

/**
 * Deletes cached tiles not written for longer than maxAge, then the folders left empty.
 */
class StaticMapTileCacheCleaner(
    private val cache: LocalTileCache,
    private val maxAge: Duration = 30.days,
    private val now: () -> Long = System::currentTimeMillis,
) {
    suspend fun clean() = withContext(Dispatchers.IO) {
        val oldest = now() - maxAge.inWholeMilliseconds
        // Children come before their folder, so a folder emptied by this walk is already empty
        // when it is reached. A failed delete throws and ends the clean.
        cache.root.walkBottomUp().filter { it != cache.root }.forEach { file ->
            val stale = if (file.isFile) file.lastModified() < oldest else file.list().isNullOrEmpty()
            if (stale && !file.delete()) throw StaticMapTileCacheException("Cannot delete $file")
        }
    }
}

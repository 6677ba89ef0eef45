/*
 * Stores and fetches an area's map tiles in a server cache over HTTP. upload turns each coordinate
 * into a "zoom/x/y" key with Base64 bytes and POSTs the result as JSON. getTiles GETs the same URL
 * and parses the keys and bytes back. Both go through call, which runs the blocking request on the
 * IO dispatcher and sorts failures: 5xx answers and socket errors become RetryableException, while
 * 4xx answers stay IOException.
 */
package app.club15.map.staticmap.tilesource.network.cache.api

import app.club15.model.map.TileCoordinates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import maps.MapType
import retry.RetryableException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/** Tiles to store, from "zoom/x/y" to base64 bytes. */
@Serializable
private class PostTileRequest(val entries: Map<String, String>)

/** Tiles of one area, from "zoom/x/y" to base64 bytes, and when they were made. */
@Serializable
class GetTilesResponse(val tiles: Map<String, String>, val meta: Instant? = null)

/**
 * HTTP client of the server's tile cache: `POST|GET baseUrl/{areaId}/{mapType}`, tiles as
 * JSON maps from "zoom/x/y" to base64 bytes. Network errors and 5xx answers are retryable.
 */
class TileCacheClient(private val baseUrl: String) : TileUploadApi {

    /**
     * Unknown keys are skipped, so extra fields in a response do not fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun upload(areaId: String, mapType: MapType, tiles: Map<TileCoordinates, ByteArray>) {
        val body = PostTileRequest(tiles.entries.associate { (c, bytes) -> key(c) to Base64.getEncoder().encodeToString(bytes) })
        call("POST", areaId, mapType, json.encodeToString(PostTileRequest.serializer(), body))
    }

    /** All tiles the server holds for one area. */
    suspend fun getTiles(areaId: String, mapType: MapType): Map<TileCoordinates, ByteArray> =
        json.decodeFromString(GetTilesResponse.serializer(), call("GET", areaId, mapType, null)).tiles.entries.associate { (k, v) ->
            val (zoom, x, y) = k.split('/').map(String::toInt)
            // A key "15/3/7" gives zoom 15, x 3 and y 7; a key with fewer than three parts, or
            // with a part that is not a number, throws.
            TileCoordinates(x, y, zoom) to Base64.getDecoder().decode(v)
        }

    /**
     * The zoom/x/y order must match the split in getTiles.
     */
    private fun key(c: TileCoordinates) = "${c.zoom}/${c.x}/${c.y}"

    private suspend fun call(method: String, areaId: String, mapType: MapType, body: String?): String = withContext(Dispatchers.IO) {
        var connection: HttpURLConnection? = null
        try {
            connection = URL("$baseUrl/$areaId/${mapType.name}").openConnection() as HttpURLConnection
            connection.requestMethod = method
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            val code = connection.responseCode
            // This is checked before 400, or a 5xx answer would fall into the non-retryable
            // branch.
            if (code >= 500) throw RetryableException("Tile cache answered $code")
            if (code >= 400) throw IOException("Tile cache answered $code")
            connection.inputStream.use { String(it.readBytes()) }
        } catch (e: RetryableException) {
            throw e
        } catch (e: java.net.SocketException) {
            throw RetryableException("Tile cache unreachable", e)
        } catch (e: java.net.SocketTimeoutException) {
            throw RetryableException("Tile cache unreachable", e)
        } catch (e: java.net.UnknownHostException) {
            throw RetryableException("Tile cache unreachable", e)
        } finally {
            // This runs on every path; connection is null when building the URL or opening the
            // connection failed.
            connection?.disconnect()
        }
    }
}

package app.club15.map.staticmap.cache.local

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/** A tile as kept on disk: its bytes and when it was made; both are required. */
@Serializable
internal class StoredTile(val bytes: ByteArray, val meta: Instant)

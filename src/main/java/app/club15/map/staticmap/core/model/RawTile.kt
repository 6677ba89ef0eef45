package app.club15.map.staticmap.core.model

import app.club15.model.map.TileId
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/** One tile's bytes with its id and when it was made; all three are required. */
@Serializable
class RawTile(val tileId: TileId, val bytes: ByteArray, val meta: Instant)

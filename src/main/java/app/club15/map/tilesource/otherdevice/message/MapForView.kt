package app.club15.map.tilesource.otherdevice.message

import app.club15.model.map.TileId
import kotlinx.serialization.Serializable

/**
 * One map tile image the other device sends for display (see [GetTile.Response.Available]).
 * Equal when the tile ids and the image bytes are equal.
 */
@Serializable
class MapForView(val id: TileId, val bytes: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapForView) return false
        return id == other.id && bytes.contentEquals(other.bytes)
    }

    override fun hashCode(): Int = 31 * id.hashCode() + bytes.contentHashCode()

    override fun toString(): String = "MapForView(id=$id, bytes=${bytes.size})"
}

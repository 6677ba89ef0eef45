/*
 * Converts TileCoordinates to and from kotlinx.serialization form through a private surrogate
 * class with the same three integer fields: serialize copies x, y and zoom into the surrogate, and
 * deserialize builds a new TileCoordinates from the decoded one.
 */
package mapmodel

import app.club15.model.map.TileCoordinates
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer of [TileCoordinates]: x, y and zoom, all required.
 */
object TileCoordinatesSerializer : KSerializer<TileCoordinates> {
    @Serializable
    @SerialName("app.club15.model.map.TileCoordinates")
    private class Fields(val x: Int, val y: Int, val zoom: Int)

    /**
     * Reusing the surrogate's descriptor means encoders see a structure with the serial name above
     * and the fields x, y and zoom.
     */
    override val descriptor = Fields.serializer().descriptor

    override fun serialize(encoder: Encoder, value: TileCoordinates) =
        encoder.encodeSerializableValue(Fields.serializer(), Fields(value.x, value.y, value.zoom))

    override fun deserialize(decoder: Decoder): TileCoordinates =
        decoder.decodeSerializableValue(Fields.serializer()).let { TileCoordinates(it.x, it.y, it.zoom) }
}

/** Companion of [TileCoordinates]. */
class TileCoordinatesCompanion {
    /**
     * Hands back the single serializer object, so every call gets the same instance.
     */
    fun serializer(): KSerializer<TileCoordinates> = TileCoordinatesSerializer
}

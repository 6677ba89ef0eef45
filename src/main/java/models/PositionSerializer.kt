/*
 * Writes a Position as its rawLatitude and rawLongitude under the field names latitude and
 * longitude. It reads them back by passing those two numbers to the Position constructor. The
 * companion class returns this serializer object.
 */
package models

import app.club15.model.Position
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer of [Position]: the raw latitude and longitude as given, both required.
 */
object PositionSerializer : KSerializer<Position> {
    @Serializable
    @SerialName("app.club15.model.Position")
    private class Fields(val latitude: Double, val longitude: Double)

    override val descriptor = Fields.serializer().descriptor

    /**
     * The raw accessors are what is stored. A round trip therefore hands the raw values back to
     * the constructor as latitude and longitude.
     */
    override fun serialize(encoder: Encoder, value: Position) =
        encoder.encodeSerializableValue(Fields.serializer(), Fields(value.rawLatitude, value.rawLongitude))

    override fun deserialize(decoder: Decoder): Position =
        decoder.decodeSerializableValue(Fields.serializer()).let { Position(it.latitude, it.longitude) }
}

/** Companion of [Position]. */
class PositionCompanion {
    fun serializer(): KSerializer<Position> = PositionSerializer
}

/*
 * Encodes a Pressure as a single double, its value in pascals, and decodes that double straight
 * back.
 */
package app.club15.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a [Pressure] as its bare value in pascals.
 */
object PressureSerializer : KSerializer<Pressure> {
    /**
     * A primitive double descriptor makes formats write a bare number rather than an object.
     */
    override val descriptor = PrimitiveSerialDescriptor("app.club15.model.Pressure", PrimitiveKind.DOUBLE)

    override fun serialize(encoder: Encoder, value: Pressure) = encoder.encodeDouble(value.value)

    override fun deserialize(decoder: Decoder) = Pressure(decoder.decodeDouble())
}

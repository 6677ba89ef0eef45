/*
 * Serializes a handicap index by copying its value into a private serializable class and reading
 * it back from one. The encoded form is a structure with a single float field named value. The
 * companion class hands out this one serializer object.
 */
package models

import app.club15.model.HandicapIndex
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer of [HandicapIndex]: its value, required.
 */
object HandicapIndexSerializer : KSerializer<HandicapIndex> {
    /**
     * Without a default, a missing value fails decoding. The serial name is the model type's own,
     * so the descriptor carries that name.
     */
    @Serializable
    @SerialName("app.club15.model.HandicapIndex")
    private class Fields(val value: Float)

    /**
     * Borrowed from Fields, so the descriptor always matches what serialize writes.
     */
    override val descriptor = Fields.serializer().descriptor

    override fun serialize(encoder: Encoder, value: HandicapIndex) =
        encoder.encodeSerializableValue(Fields.serializer(), Fields(value.value))

    override fun deserialize(decoder: Decoder): HandicapIndex =
        HandicapIndex(decoder.decodeSerializableValue(Fields.serializer()).value)
}

/** Companion of [HandicapIndex]. */
class HandicapIndexCompanion {
    fun serializer(): KSerializer<HandicapIndex> = HandicapIndexSerializer
}

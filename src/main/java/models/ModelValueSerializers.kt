/*
 * Three serializers, each copying a model value into a private serializable mirror class with the
 * same fields and back again. The encoded form is that class's structure, named after the model
 * type. None of the fields has a default, so any missing field fails decoding. Each companion
 * class returns its serializer object.
 */
package models

import app.club15.model.Precipitation
import app.club15.model.TeeRating
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer of [TeeRating]: rating and slope, both required.
 */
object TeeRatingSerializer : KSerializer<TeeRating> {
    /**
     * rating is a Float and slope an Int. These types are what is written and read, whatever the
     * model holds.
     */
    @Serializable
    @SerialName("app.club15.model.TeeRating")
    private class Fields(val rating: Float, val slope: Int)

    override val descriptor = Fields.serializer().descriptor

    override fun serialize(encoder: Encoder, value: TeeRating) =
        encoder.encodeSerializableValue(Fields.serializer(), Fields(value.rating, value.slope))

    /**
     * Builds the model from the decoded fields in their declared order, rating then slope.
     */
    override fun deserialize(decoder: Decoder): TeeRating =
        decoder.decodeSerializableValue(Fields.serializer()).let { TeeRating(it.rating, it.slope) }
}

/** Companion of [TeeRating]. */
class TeeRatingCompanion {
    fun serializer(): KSerializer<TeeRating> = TeeRatingSerializer
}

/**
 * Serializer of [Precipitation]: humidity, probability and intensity, all required.
 */
object PrecipitationSerializer : KSerializer<Precipitation> {
    /**
     * Three doubles, written and read back in the order humidity, probability, intensity.
     */
    @Serializable
    @SerialName("app.club15.model.Precipitation")
    private class Fields(val humidity: Double, val probability: Double, val intensity: Double)

    override val descriptor = Fields.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Precipitation) =
        encoder.encodeSerializableValue(Fields.serializer(), Fields(value.humidity, value.probability, value.intensity))

    /**
     * The constructor receives the three values in the same order Fields declares them.
     */
    override fun deserialize(decoder: Decoder): Precipitation =
        decoder.decodeSerializableValue(Fields.serializer()).let { Precipitation(it.humidity, it.probability, it.intensity) }
}

/** Companion of [Precipitation]. */
class PrecipitationCompanion {
    fun serializer(): KSerializer<Precipitation> = PrecipitationSerializer
}

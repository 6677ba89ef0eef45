/*
 * Reads and writes ScoringMode.ShotTracking as a two-field structure. Swing detection is always
 * written, and trackClubs only when it is false or when the format encodes defaults. Reading
 * collects whichever fields arrive, notes in a bitmask which ones came, and passes the mask and
 * the values to the ShotTracking constructor. The companion hands out this object.
 */
package app.club15.settings.watch

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Serializer of [ScoringMode.ShotTracking]: swing detection is required, tracking clubs defaults to true. */
object ShotTrackingDescriptors : KSerializer<ScoringMode.ShotTracking> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.club15.settings.watch.ScoringMode.ShotTracking") {
        element<Boolean>("isSwingDetectionEnabled")
        // Because this element is optional, input without trackClubs decodes without error.
        element<Boolean>("trackClubs", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: ScoringMode.ShotTracking) = encoder.encodeStructure(descriptor) {
        encodeBooleanElement(descriptor, 0, value.swingDetectionEnabled)
        if (!value.shouldTrackClubs || shouldEncodeElementDefault(descriptor, 1)) encodeBooleanElement(descriptor, 1, value.shouldTrackClubs)
    }

    override fun deserialize(decoder: Decoder): ScoringMode.ShotTracking = decoder.decodeStructure(descriptor) {
        var seen = 0
        var swing = false
        var trackClubs = false
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                // seen gets 1 for swing detection and 2 for trackClubs, so input that holds only
                // trackClubs leaves seen at 2.
                0 -> { swing = decodeBooleanElement(descriptor, 0); seen = seen or 1 }
                1 -> { trackClubs = decodeBooleanElement(descriptor, 1); seen = seen or 2 }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        // Missing fields arrive here as false, and the mask tells the constructor which values
        // were actually read.
        ScoringMode.ShotTracking(seen, swing, trackClubs)
    }
}

/** Companion of [ScoringMode.ShotTracking]. */
class ShotTrackingCompanion {
    fun serializer(): KSerializer<ScoringMode.ShotTracking> = ShotTrackingDescriptors
}

/*
 * Hand-written kotlinx.serialization serializer for TagAction.AddShot as a class structure with
 * one Int element, clubId. serialize writes clubId as element 0. deserialize reads elements until
 * DECODE_DONE, records in a bitmask which ones arrived, and passes that mask with the value to the
 * AddShot constructor. AddShotCompanion.serializer returns this same object.
 */
package app.club15.tags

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

/** Serializer of [TagAction.AddShot]: the club id is required. */
object AddShotDescriptors : KSerializer<TagAction.AddShot> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.club15.tags.TagAction.AddShot") {
        // Index 0 is this element's position, which serialize and deserialize both hard-code.
        element<Int>("clubId")
    }

    override fun serialize(encoder: Encoder, value: TagAction.AddShot) = encoder.encodeStructure(descriptor) {
        encodeIntElement(descriptor, 0, value.clubId)
    }

    override fun deserialize(decoder: Decoder): TagAction.AddShot = decoder.decodeStructure(descriptor) {
        // Bit 1 of seen is set when clubId was read; if the input has no clubId, both seen and
        // clubId stay 0.
        var seen = 0
        var clubId = 0
        while (true) {
            // Index 0 reads clubId and DECODE_DONE ends the loop; any other index throws,
            // including an unknown key.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> { clubId = decodeIntElement(descriptor, 0); seen = seen or 1 }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        TagAction.AddShot(seen, clubId)
    }
}

/** Companion of [TagAction.AddShot]. */
class AddShotCompanion {
    /**
     * Returns the shared object itself, so no new instance is created.
     */
    fun serializer(): KSerializer<TagAction.AddShot> = AddShotDescriptors
}

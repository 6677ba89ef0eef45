/*
 * A handwritten serializer of bounds as a structure of four doubles, with element indices 0 to 3
 * in names order. serialize always writes all four. deserialize reads elements in whatever order
 * the decoder reports them and sets one bit of a mask for each one that arrives. It then hands the
 * mask and the four values to the LatLonBounds constructor.
 */
package modelserial

import app.club15.model.LatLonBounds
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

/** Serializer of [LatLonBounds]: all four corners' coordinates are required. */
object LatLonBoundsSerializer : KSerializer<LatLonBounds> {
    /**
     * This order fixes the element indices. The list in serialize and the values array follow the
     * same order.
     */
    private val names = listOf("minLat", "minLon", "maxLat", "maxLon")

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.club15.model.LatLonBounds") {
        names.forEach { element<Double>(it) }
    }

    override fun serialize(encoder: Encoder, value: LatLonBounds) = encoder.encodeStructure(descriptor) {
        listOf(value.minLat, value.minLon, value.maxLat, value.maxLon).forEachIndexed { i, v -> encodeDoubleElement(descriptor, i, v) }
    }

    override fun deserialize(decoder: Decoder): LatLonBounds = decoder.decodeStructure(descriptor) {
        // Bit n is set when element n is read. If only minLat and maxLat arrive, seen is 0b0101 =
        // 5; if all four arrive, it is 15.
        var seen = 0
        // Elements that were never read stay 0.0, and the mask tells them apart from values that
        // really were 0.0.
        val values = DoubleArray(4)
        // Reads until DECODE_DONE. Any other index outside 0..3, such as the decoder's
        // unknown-name code, throws.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                in 0..3 -> { values[index] = decodeDoubleElement(descriptor, index); seen = seen or (1 shl index) }
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        // The mask goes first, then the values in names order.
        LatLonBounds(seen, values[0], values[1], values[2], values[3])
    }
}

/** Companion of [LatLonBounds]. */
class LatLonBoundsCompanion {
    fun serializer(): KSerializer<LatLonBounds> = LatLonBoundsSerializer
}

/*
 * A kotlinx.serialization serializer that writes and reads ApiInviteCodeInfo as a two-element
 * structure, with code at index 0 and link at index 1. Encoding writes both strings in index
 * order. Decoding takes elements in whatever order the decoder yields them and records which ones
 * arrived in a bit mask. It then hands that mask and both values to the ApiInviteCodeInfo
 * constructor. The companion class returns this single object as its serializer.
 */
package invite

import app.club15.event.model.ApiInviteCodeInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Serializer of [ApiInviteCodeInfo]: both code and link are required. */
object ApiInviteCodeInfoSerializer : KSerializer<ApiInviteCodeInfo> {
    /**
     * The element order here fixes the indices that serialize and deserialize use, so reordering
     * or renaming elements changes the encoded form.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.club15.event.model.ApiInviteCodeInfo") {
        element<String>("code")
        element<String>("link")
    }

    override fun serialize(encoder: Encoder, value: ApiInviteCodeInfo) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.code)
        encodeStringElement(descriptor, 1, value.link)
    }

    override fun deserialize(decoder: Decoder): ApiInviteCodeInfo = decoder.decodeStructure(descriptor) {
        // Bit 1 marks code and bit 2 marks link, so input with both gives 3 and input with only
        // link gives 2.
        var seen = 0
        var code: String? = null
        var link: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> { code = decodeStringElement(descriptor, 0); seen = seen or 1 }
                1 -> { link = decodeStringElement(descriptor, 1); seen = seen or 2 }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw kotlinx.serialization.SerializationException("Unexpected index $index")
            }
        }
        // A field that never arrived is still null here and its bit is unset in seen.
        ApiInviteCodeInfo(seen, code, link)
    }
}

/** Companion of [ApiInviteCodeInfo]. */
class ApiInviteCodeInfoCompanion {
    fun serializer(): KSerializer<ApiInviteCodeInfo> = ApiInviteCodeInfoSerializer
}

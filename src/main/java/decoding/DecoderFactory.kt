/*
 * Builds a ByteArrayDecoder for a class: the serializer is looked up once in the format's
 * serializers module, and each decode runs the format over the given bytes.
 */
package decoding

import codec.ByteArrayDecoder
import kotlinx.serialization.BinaryFormat
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlin.reflect.KClass

/** Makes decoders of @Serializable types for a binary format. */
class DecoderFactory {
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> create(type: KClass<T>, format: BinaryFormat): ByteArrayDecoder<T> {
        val serializer = format.serializersModule.serializer(type.java) as KSerializer<T>
        return ByteArrayDecoder { format.decodeFromByteArray(serializer, it) }
    }
}

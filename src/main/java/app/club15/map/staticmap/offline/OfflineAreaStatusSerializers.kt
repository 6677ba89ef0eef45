/*
 * Serializes the offline area status. Downloading has a hand-written serializer of two fields, and
 * the sealed serializer pairs each of the three kinds with its own serializer so the kind can be
 * read back.
 */
package app.club15.map.staticmap.offline

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Serializer of [OfflineAreaStatus.Downloading]: progress and the network wait are both required. */
object DownloadingSerializer : KSerializer<OfflineAreaStatus.Downloading> {
    /**
     * Element indices follow declaration order: 0 is progressPercent and 1 is isWaitingForNetwork.
     * Both serialize and deserialize rely on these numbers.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.club15.map.staticmap.offline.OfflineAreaStatus.Downloading") {
        element<Float>("progressPercent")
        element<Boolean>("isWaitingForNetwork")
    }

    override fun serialize(encoder: Encoder, value: OfflineAreaStatus.Downloading) = encoder.encodeStructure(descriptor) {
        encodeFloatElement(descriptor, 0, value.progressPercent)
        encodeBooleanElement(descriptor, 1, value.isWaitingForNetwork)
    }

    override fun deserialize(decoder: Decoder): OfflineAreaStatus.Downloading = decoder.decodeStructure(descriptor) {
        // seen collects one bit per element read, 1 for progress and 2 for the network wait, so
        // both together give 3. It is passed to the constructor with the values. A missing element
        // leaves 0f or false.
        var seen = 0
        var progress = 0f
        var waiting = false
        while (true) {
            // Elements may arrive in any order. DECODE_DONE ends the loop, and any index other
            // than 0 or 1 fails.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> { progress = decodeFloatElement(descriptor, 0); seen = seen or 1 }
                1 -> { waiting = decodeBooleanElement(descriptor, 1); seen = seen or 2 }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        OfflineAreaStatus.Downloading(seen, progress, waiting)
    }
}

/** Companion of [OfflineAreaStatus.Downloading]. */
class DownloadingCompanion {
    /**
     * Returns the same DownloadingSerializer object on every call.
     */
    fun serializer(): KSerializer<OfflineAreaStatus.Downloading> = DownloadingSerializer
}

/** Companion of [OfflineAreaStatus]: the status is written with the name of its kind. */
object OfflineAreaStatusCompanion {
    /**
     * The class and serializer arrays are matched by position, so Downloading must line up with
     * DownloadingSerializer. Queued and Downloaded use the serializers from their INSTANCE
     * objects.
     */
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<OfflineAreaStatus> = SealedClassSerializer(
        "app.club15.map.staticmap.offline.OfflineAreaStatus",
        OfflineAreaStatus::class,
        arrayOf(OfflineAreaStatus.Queued::class, OfflineAreaStatus.Downloading::class, OfflineAreaStatus.Downloaded::class),
        arrayOf(OfflineAreaStatus.Queued.INSTANCE.serializer() as KSerializer<out OfflineAreaStatus>, DownloadingSerializer,
            OfflineAreaStatus.Downloaded.INSTANCE.serializer() as KSerializer<out OfflineAreaStatus>),
    )
}

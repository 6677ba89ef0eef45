/*
 * Supplies serializers for model types. The companion classes return the serializer that
 * kotlinx.serialization resolves with serializer<T>(). The two loaders build a serializer from a
 * numeric type id only when invoked, and throw IllegalArgumentException for any id they do not
 * list. Single-instance Auto cases use SingletonSerializer, which writes an empty structure and on
 * reading returns the instance it was constructed with.
 */
package modelserial

import app.club15.model.DistanceMode
import app.club15.model.FairwayHitType
import app.club15.model.FitnessStatisticsWarning
import app.club15.model.Gender
import app.club15.model.HandicapSource
import app.club15.model.LieType
import app.club15.model.StatisticsEngagementType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

/** Companion of [Gender]. */
class GenderCompanion {
    fun serializer(): KSerializer<Gender> = serializer<Gender>()
}

/** Companion of [DistanceMode]. */
class DistanceModeCompanion {
    fun serializer(): KSerializer<DistanceMode> = serializer<DistanceMode>()
}

/** Companion of [FitnessStatisticsWarning]. */
class FitnessStatisticsWarningCompanion {
    fun serializer(): KSerializer<FitnessStatisticsWarning> = serializer<FitnessStatisticsWarning>()
}

/** Companion of [HandicapSource]. */
class HandicapSourceCompanion {
    fun serializer(): KSerializer<HandicapSource> = serializer<HandicapSource>()
}

/** Serializer of a single instance: an empty structure. */
internal class SingletonSerializer<T : Any>(name: String, private val value: T) : KSerializer<T> {
    /**
     * The descriptor has a name and no elements.
     */
    override val descriptor = buildClassSerialDescriptor(name)

    /**
     * The value passed in is not written. Only an empty structure is written, because reading
     * yields the stored instance anyway.
     */
    override fun serialize(encoder: Encoder, value: T) = encoder.beginStructure(descriptor).endStructure(descriptor)

    override fun deserialize(decoder: Decoder): T {
        val input = decoder.beginStructure(descriptor)
        // Steps through element indices without decoding any element, until DECODE_DONE.
        while (input.decodeElementIndex(descriptor) != CompositeDecoder.DECODE_DONE) Unit
        input.endStructure(descriptor)
        // Returns the same instance whatever was read.
        return value
    }
}

/**
 * Builds the serializer of a model type on first use, by the type's number.
 */
class ModelSerializerLoader(private val id: Int) : () -> KSerializer<*> {
    /**
     * For example, 17 gives the singleton serializer of FairwayHitType.Auto and 18 the one for
     * Resolved, while 19 throws.
     */
    override fun invoke(): KSerializer<*> = when (id) {
        13 -> serializer<DistanceMode>()
        17 -> SingletonSerializer("app.club15.model.FairwayHitType.Auto", FairwayHitType.Auto.INSTANCE)
        18 -> serializer<FairwayHitType.Resolved>()
        20 -> serializer<FitnessStatisticsWarning>()
        21 -> serializer<Gender>()
        28 -> serializer<HandicapSource>()
        else -> throw IllegalArgumentException("No model type $id")
    }
}

/**
 * Builds the serializer of a shot model type on first use, by the type's number.
 */
class ModelTypeSerializerLoader(private val id: Int) : () -> KSerializer<*> {
    /**
     * These ids are numbered separately from ModelSerializerLoader's: 21 here is
     * StatisticsEngagementType.Auto, while there it is Gender.
     */
    override fun invoke(): KSerializer<*> = when (id) {
        3 -> SingletonSerializer("app.club15.model.LieType.Auto", LieType.Auto.INSTANCE)
        4 -> serializer<LieType.Resolved>()
        21 -> SingletonSerializer("app.club15.model.StatisticsEngagementType.Auto", StatisticsEngagementType.Auto.INSTANCE)
        22 -> serializer<StatisticsEngagementType.Resolved>()
        else -> throw IllegalArgumentException("No model type $id")
    }
}

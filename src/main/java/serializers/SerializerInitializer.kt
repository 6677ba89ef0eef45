/*
 * When invoked, returns a watch scoring mode serializer chosen by number: 22 gives the sealed
 * ScoringMode serializer, 23 the QuickScore singleton serializer, and any other number throws
 * IllegalArgumentException.
 */
package serializers

import app.club15.settings.watch.ScoringMode
import app.club15.settings.watch.ShotTrackingDescriptors
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import modelserial.SingletonSerializer

/**
 * Builds the serializer of a watch scoring mode on first use, by its number.
 */
class SerializerInitializer(private val id: Int) : () -> KSerializer<*> {
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<*> = when (id) {
        // The sealed serializer pairs subclasses with serializers by position (QuickScore with its
        // own serializer, ShotTracking with ShotTrackingDescriptors), so both arrays must keep the
        // same order.
        22 -> SealedClassSerializer(
            "app.club15.settings.watch.ScoringMode",
            ScoringMode::class,
            arrayOf(ScoringMode.QuickScore::class, ScoringMode.ShotTracking::class),
            arrayOf(ScoringMode.QuickScore.INSTANCE.serializer() as KSerializer<out ScoringMode>, ShotTrackingDescriptors),
        )
        23 -> SingletonSerializer("app.club15.settings.watch.ScoringMode.QuickScore", ScoringMode.QuickScore.INSTANCE)
        else -> throw IllegalArgumentException("No serializer $id")
    }
}

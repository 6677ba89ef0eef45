package enumserialization

import app.club15.club.distance.estimation.ClubDistanceEstimationMode
import app.club15.handicap.source.HandicapInputSource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/**
 * Builds the serializer of an enum on first use, by the enum's number.
 */
class EnumSerializerProvider(private val id: Int) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> = when (id) {
        1 -> serializer<HandicapInputSource>()
        12 -> serializer<ClubDistanceEstimationMode>()
        else -> throw IllegalArgumentException("No enum $id")
    }
}

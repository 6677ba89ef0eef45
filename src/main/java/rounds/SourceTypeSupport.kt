package rounds

import app.club15.round.SourceType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/** Companion of [SourceType]. */
class SourceTypeCompanion {
    fun serializer(): KSerializer<SourceType> = serializer<SourceType>()
}

/**
 * Builds the serializer of a round enum on first use; id 2 is [SourceType].
 */
class RoundEnumSerializerFactory(private val id: Int) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> = when (id) {
        2 -> serializer<SourceType>()
        else -> throw IllegalArgumentException("No round enum $id")
    }
}

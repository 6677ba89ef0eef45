package roundserial

import app.club15.model.round.RoundState
import app.club15.model.roundsettings.HandicapMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/** Companion of [RoundState]. */
class RoundStateCompanion {
    fun serializer(): KSerializer<RoundState> = serializer<RoundState>()
}

/**
 * Builds the serializer of a round model type on first use; id 0 is [RoundState], 3 [HandicapMode].
 */
class RoundSerializerLoader(private val id: Int) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> = when (id) {
        0 -> serializer<RoundState>()
        3 -> serializer<HandicapMode>()
        else -> throw IllegalArgumentException("No round model type $id")
    }
}

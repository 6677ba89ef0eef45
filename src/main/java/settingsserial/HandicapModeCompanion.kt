/*
 * Hands out the kotlinx.serialization serializer for HandicapMode, looked up by its reified type
 * on each call.
 */
package settingsserial

import app.club15.model.roundsettings.HandicapMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/** Companion of [HandicapMode]. */
class HandicapModeCompanion {
    fun serializer(): KSerializer<HandicapMode> = serializer<HandicapMode>()
}

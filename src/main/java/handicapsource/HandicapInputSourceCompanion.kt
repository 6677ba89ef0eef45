/*
 * Gives callers the kotlinx.serialization serializer of HandicapInputSource, looked up from its
 * type.
 */
package handicapsource

import app.club15.handicap.source.HandicapInputSource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/** Companion of [HandicapInputSource]. */
class HandicapInputSourceCompanion {
    fun serializer(): KSerializer<HandicapInputSource> = serializer<HandicapInputSource>()
}

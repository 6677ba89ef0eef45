/*
 * Returns MapLayer's serializer, looked up from its type on each call.
 */
package app.club15.green.undulation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/** Companion of [MapLayer]. */
class MapLayerCompanion {
    fun serializer(): KSerializer<MapLayer> = serializer<MapLayer>()
}

/*
 * Returns LocationSource's serializer by unwrapping the Lazy that type keeps it in and casting the
 * value.
 */
package watchsettings

import app.club15.settings.watch.LocationSource
import kotlinx.serialization.KSerializer

/** Companion of [LocationSource]. */
class LocationSourceCompanion {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<LocationSource> = (LocationSource.`$cachedSerializer$delegate` as Lazy<KSerializer<LocationSource>>).value
}

/*
 * Returns the scoring mode's serializer, taken from its lazily built cached delegate on first use.
 */
package scoring

import app.club15.settings.watch.ScoringMode
import kotlinx.serialization.KSerializer

/** Companion of [ScoringMode]. */
class ScoringModeCompanion {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<ScoringMode> = (ScoringMode.`$cachedSerializer$delegate` as Lazy<KSerializer<ScoringMode>>).value
}

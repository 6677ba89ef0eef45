/*
 * Hands out TagAction's serializer from its cached lazy delegate, so it is built at most once.
 */
package tagactions

import app.club15.tags.TagAction
import kotlinx.serialization.KSerializer

/** Companion of [TagAction]. */
class TagActionCompanion {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<TagAction> = (TagAction.`$cachedSerializer$delegate` as Lazy<KSerializer<TagAction>>).value
}

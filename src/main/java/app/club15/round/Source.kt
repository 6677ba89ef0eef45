/*
 * Serializable pairing of a RoundId with a SourceType, used as the source of round transactions.
 */
package app.club15.round

import kotlinx.serialization.Serializable
import domain.RoundId

@Serializable
public data class Source(val id: RoundId, val type: SourceType) {
    /**
     * The type defaults to SourceType.Phone.
     */
    public constructor(id: RoundId): this(id, SourceType.Phone)
    override fun toString(): String {
        return "Source(id=$id, type=$type)"
    }
}

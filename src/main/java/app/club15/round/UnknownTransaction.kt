package app.club15.round

import ids.RoundId
import kotlinx.serialization.Serializable

/**
 * a unknown transaction
 */
@Serializable
data object UnknownTransaction : RoundTransaction() {
    override val id: RoundId get() = RoundId(0L)
    override val timestamp: Long get() = 0
    override val source: Source get() = SOURCE

    /** One Source shared by all calls. */
    private val SOURCE = Source(RoundId(0L))
}

package app.club15.dem

import kotlinx.serialization.Serializable
import time.Timestamp

/**
 * A cached DEM state: Available, with the DEMs and both dates, or Unavailable, with only the
 * refresh date.
 */
@Serializable
sealed interface StoredDiskCachedDems {

    @Serializable
    data class Available(
        val dems: List<DemsResponse.Dem>,
        val modificationDate: Timestamp,
        val refreshDate: Timestamp,
    ) : StoredDiskCachedDems

    @Serializable
    data class Unavailable(val refreshDate: Timestamp) : StoredDiskCachedDems
}

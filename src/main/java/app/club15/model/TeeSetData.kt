package app.club15.model

import kotlinx.serialization.Serializable

/**
 * Keys sort as hole numbers, so "2" precedes "10". strokeIndexes derives from _strokeIndexes, so
 * supplying only __strokeIndexes still fills it.
 */
@Serializable
data class TeeSetData(
    val _pars: Map<String, Int> = emptyMap(),
    val __strokeIndexes: Map<String, Int> = emptyMap(),
    // When absent, ordered by key from the keyed stroke index map
    val _strokeIndexes: List<Int> = __strokeIndexes.entries.sortedBy { it.key.toInt() }.map { it.value },
    val fullRating: TeeRating,
    val frontRating: TeeRating? = null,
    val backRating: TeeRating? = null,
    val golfPadTeeRating: GolfPadTeeRating? = null,
    // When absent, ordered by key from the keyed par map
    val pars: List<Int> = _pars.entries.sortedBy { it.key.toInt() }.map { it.value },
    val strokeIndexes: List<StrokeIndex> = _strokeIndexes.map { StrokeIndex(it, null) },
)

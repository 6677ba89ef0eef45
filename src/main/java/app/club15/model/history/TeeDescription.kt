/*
 * Serializable tee summary that pairs a tee name with its length as a Distance and its TeeRating.
 */
package app.club15.model.history

import app.club15.model.Distance
import app.club15.model.TeeRating
import kotlinx.serialization.Serializable

@Serializable
data class TeeDescription(
    val name: String,
    val length: Distance,
    val rating: TeeRating,
)

package app.club15.model

import kotlinx.serialization.Serializable

/**
 * A named set of tees of a course, with its pars, stroke indexes and ratings.
 */
@Serializable
data class TeeSet(
    val name: String,
    val data: TeeSetData,
)

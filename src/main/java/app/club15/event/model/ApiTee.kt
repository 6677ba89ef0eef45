package app.club15.event.model

import kotlinx.serialization.Serializable

/**
 * A tee of an event course as the event API sends it: pars, stroke indexes and ratings per hole
 * and per nine. Every field has a default, so missing keys decode as empty.
 */
@Serializable
data class ApiTee(
    val id: String? = null,
    val name: String? = null,
    val gender: String? = null,
    val par: List<Int> = emptyList(),
    val handicap: List<Int> = emptyList(),
    val handicap2: List<Int> = emptyList(),
    val handicapSystem: String = "WHS",
    val rating: Float = 0f,
    val ratingBack: Float = 0f,
    val ratingFront: Float = 0f,
    val slope: Int = 0,
    val slopeBack: Int = 0,
    val slopeFront: Int = 0,
    val conguSss: Int = 0,
)

package app.club15.model

import kotlinx.serialization.Serializable

/**
 * Holds a primary stroke index and an optional secondary one.
 */
@Serializable
data class StrokeIndex(val primary: Int, val secondary: Int?)

package app.club15.model

import kotlinx.serialization.Serializable

/**
 * A facility to play: one 18-hole course, one 9-hole course, or a compound of courses.
 */
@Serializable
sealed class Facility {
    abstract fun label(): String?

    abstract fun description(): String
}

/*
 * Serializable course reference holding an id string and a name.
 */
package app.club15.model.history

import kotlinx.serialization.Serializable

@Serializable
data class CourseDescription(
    val id: String,
    val name: String,
)

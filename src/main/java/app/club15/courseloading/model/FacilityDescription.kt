/*
 * Describes a facility as one of two serializable variants that share an id, name, optional
 * address and position. Because the interface is sealed and serializable, encoded data records
 * which variant it holds. A Compound variant also lists the courses it contains.
 */
package app.club15.courseloading.model

import app.club15.model.Address
import app.club15.model.Position
import kotlinx.serialization.Serializable

@Serializable sealed interface FacilityDescription {
    val id: String
    val position: Position
    val address: Address?
    val name: String

    @Serializable data class Regular(
        override val id: String,
        override val name: String,
        override val address: Address?,
        override val position: Position,
    ) : FacilityDescription

    @Serializable data class Compound(
        override val id: String,
        override val name: String,
        override val address: Address?,
        override val position: Position,
        val courses: List<CoursePart>,
    ) : FacilityDescription {
        /**
         * Identifies one course within a compound facility by its id and name.
         */
        @Serializable data class CoursePart(
            val id: String,
            val name: String,
        )
    }
}

/*
 * Sealed serializable hierarchy for the facility a round is played on, so callers can match every
 * case exhaustively. Compound variants hold indices into a FacilityCompound, regular variants hold
 * a mode, and each narrows facility to its matching subtype.
 */
package app.club15.model.roundsettings

import app.club15.model.Facility
import app.club15.model.Facility18
import app.club15.model.Facility9
import app.club15.model.FacilityCompound
import kotlinx.serialization.Serializable

@Serializable
sealed interface CourseSettings {
    val facility: Facility

    @Serializable
    sealed interface Compound : CourseSettings {
        override val facility: FacilityCompound

        @Serializable
        data class Compound9(
            override val facility: FacilityCompound,
            val index: Int,
        ) : Compound

        /**
         * Takes separate front and back indices, where Compound9 takes one.
         */
        @Serializable
        data class Compound18(
            override val facility: FacilityCompound,
            val frontIndex: Int,
            val backIndex: Int,
        ) : Compound
    }

    @Serializable
    data class Regular18(
        override val facility: Facility18,
        val mode: Regular18Mode,
    ) : CourseSettings

    /**
     * Mode falls back to Once when it is absent, also when decoding.
     */
    @Serializable
    data class Regular9(
        override val facility: Facility9,
        val mode: Regular9Mode = Regular9Mode.Once,
    ) : CourseSettings
}

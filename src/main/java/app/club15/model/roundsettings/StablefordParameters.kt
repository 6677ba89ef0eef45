package app.club15.model.roundsettings

import kotlinx.serialization.Serializable

/**
 * Stableford points per result, condor through triple. Condor may be left out when decoding and
 * then is 6, as in [DEFAULT]; the other seven are required.
 */
@Serializable
data class StablefordParameters(
    val condor: Int = 6,
    val albatross: Int,
    val eagle: Int,
    val birdie: Int,
    val par: Int,
    val bogey: Int,
    val doubleBogey: Int,
    val triple: Int,
) {
    companion object {
        /** Condor 6, albatross 5, eagle 4, birdie 3, par 2, bogey 1, double bogey 0, triple 0. */
        @JvmField
        val DEFAULT = StablefordParameters(6, 5, 4, 3, 2, 1, 0, 0)
    }
}

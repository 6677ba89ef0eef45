package app.club15.club.distance.estimation

import kotlinx.serialization.Serializable

/**
 * How good a club's distance estimate is, with the number of shots it rests on (0 for None).
 */
@Serializable
sealed class ClubDistanceEstimationQuality {
    abstract val shotsCount: Int

    @Serializable
    data class Excellent(override val shotsCount: Int) : ClubDistanceEstimationQuality()

    @Serializable
    data class Fair(override val shotsCount: Int) : ClubDistanceEstimationQuality()

    @Serializable
    data class Good(override val shotsCount: Int) : ClubDistanceEstimationQuality()

    @Serializable
    object None : ClubDistanceEstimationQuality() {
        override val shotsCount: Int get() = 0
    }

    @Serializable
    data class Poor(override val shotsCount: Int) : ClubDistanceEstimationQuality()
}

/*
 * Serializable choice of how club distances are estimated: a plain list of distances, no
 * estimation, or a linear fit with separate parameters for woods and for all other clubs, plus a
 * quality value.
 */
package app.club15.club.distance.estimation.common.model

import app.club15.club.distance.estimation.ClubDistanceEstimationQuality
import app.club15.model.Distance
import kotlinx.serialization.Serializable

@Serializable
sealed class ClubDistanceEstimationAlgorithm {

    @Serializable
    data class SimpleApproximation(val distances: List<Distance>) : ClubDistanceEstimationAlgorithm()

    @Serializable
    data object None : ClubDistanceEstimationAlgorithm()

    @Serializable
    data class LinearApproximation(
        val woods: Parameters,
        val others: Parameters,
        val quality: ClubDistanceEstimationQuality,
    ) : ClubDistanceEstimationAlgorithm() {

        /**
         * One set of line parameters, so woods and other clubs each keep their own slope and
         * constant.
         */
        @Serializable
        data class Parameters(
            val slope: Double,
            val constant: Double,
        )
    }
}

/*
 * Serializable owner result: holes played, nullable handicap and tee, and a list of Score values.
 */
package app.club15.model.history

import app.club15.model.Handicap
import kotlinx.serialization.Serializable

@Serializable
data class RoundOwnerDescription(
    val holesPlayed: Int,
    val handicap: Handicap?,
    val tee: TeeDescription?,
    val score: List<Score>,
)

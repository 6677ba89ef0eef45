/*
 * The top-level serializable scorecard: a list of cards plus a list of column strings.
 */
package app.club15.model.scorecard

import kotlinx.serialization.Serializable

@Serializable
data class Scorecard(
    val cards: List<Card>,
    val columns: List<String>,
)

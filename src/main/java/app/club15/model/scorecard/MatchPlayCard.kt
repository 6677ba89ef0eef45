/*
 * A card holding one row whose cells and totals are all single values.
 */
package app.club15.model.scorecard

import kotlinx.serialization.Serializable

@Serializable
data class MatchPlayCard(
    val row: ScorecardRow<AltValue.Single, AltValue.Single>,
) : Card()

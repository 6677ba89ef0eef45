/*
 * A card with one row whose cells and totals are single values, the same shape as MatchPlayCard.
 */
package app.club15.model.scorecard

import kotlinx.serialization.Serializable

@Serializable
data class TeamCard(
    val row: ScorecardRow<AltValue.Single, AltValue.Single>,
) : Card()

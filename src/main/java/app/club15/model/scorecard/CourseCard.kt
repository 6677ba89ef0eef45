package app.club15.model.scorecard

import kotlinx.serialization.Serializable

/**
 * A card of three ScorecardRow fields. equals is not overridden, so two cards with the same rows
 * are still unequal.
 */
@Serializable
class CourseCard(
    val headerRow: ScorecardRow<AltValue.Single, AltValue.Single>,
    val bodyRow: ScorecardRow<AltValue.Single, AltValue.Single>,
    val footerRow: ScorecardRow<AltValue.Single, AltValue.Single>,
) : Card()

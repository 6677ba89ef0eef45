package app.club15.model.scorecard

import kotlinx.serialization.Serializable

/**
 * Root of the cards of a scorecard.
 */
@Serializable
sealed class Card

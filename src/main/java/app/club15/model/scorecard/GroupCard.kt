/*
 * A named card that holds other cards, so cards can nest into a tree.
 */
package app.club15.model.scorecard

import kotlinx.serialization.Serializable

@Serializable
data class GroupCard(
    val name: String,
    val cards: List<Card>,
) : Card()

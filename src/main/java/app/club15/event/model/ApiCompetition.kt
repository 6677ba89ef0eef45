/*
 * Serializable competition model whose optional scoring format defaults to null when omitted.
 */
package app.club15.event.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiCompetition(
    val scoring: ApiScoringFormat? = null,
) {
    companion object
}

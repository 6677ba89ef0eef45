/*
 * Serializable scoring format: mode and format strings are required, while the Stableford flag and
 * integer lists default to false and empty.
 */
package app.club15.event.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiScoringFormat(
    val mode: String,
    val format: String,
    val stablefordMode: Boolean = false,
    val stablefordPoints: List<Int> = emptyList(),
    val defaultHandicapAllowances: List<Int> = emptyList(),
)

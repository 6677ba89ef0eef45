/*
 * A generic row with out and in value lists and out, in and overall totals; the type parameters
 * pick single or paired cells.
 */
package app.club15.model.scorecard

import kotlinx.serialization.Serializable

@Serializable
data class ScorecardRow<Value, Total>(
    val outValues: List<Value>,
    val inValues: List<Value>,
    val outTotal: Total,
    val inTotal: Total,
    val total: Total,
)

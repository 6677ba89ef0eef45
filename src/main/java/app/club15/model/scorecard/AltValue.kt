/*
 * Serializable cell value: either one string, or a string paired with an alternate string.
 */
package app.club15.model.scorecard

import kotlinx.serialization.Serializable

@Serializable
sealed class AltValue {
    @Serializable
    class Single(val value: String) : AltValue()

    @Serializable
    class Pair(val value: String, val altValue: String) : AltValue()
}

package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
sealed interface ContactId {
    /**
     * Every contact id exposes its value as a String.
     */
    val value: String
}

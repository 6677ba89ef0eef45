/*
 * Identifies a round participant as a team by string id or as an individual by contact id, printed
 * as "team-…" or "individual-…".
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
sealed class RoundParticipantId {
    @Serializable
    data class Team(val value: String): RoundParticipantId() {
        override fun toString() = "team-$value"
    }

    @Serializable
    class Individual(
        val name: String = "", // older data stored only this; it seeds the default contact id
        val value: ContactId = LocalContactId(name)
    ): RoundParticipantId() {
        /**
         * Builds from a contact id alone, leaving name empty.
         */
        constructor(value: ContactId): this("", value)

        /**
         * Compares only the contact id, so two individuals with different names but one id are
         * equal.
         */
        override fun equals(other: Any?): Boolean = (other as? Individual)?.value == value

        override fun hashCode(): Int = value.hashCode()

        override fun toString() = "individual-${value.value}"
    }
}

/*
 * Serializable round transaction that assigns a handicap to one contact within a round, with the
 * timestamp defaulting to zero.
 */
package app.club15.round

import app.club15.model.ContactId
import app.club15.model.Handicap
import ids.RoundId
import kotlinx.serialization.Serializable

@Serializable data class SetHandicapTransaction(
    override val id: RoundId,
    override val timestamp: Long = 0L,
    val contactId: ContactId,
    val handicap: Handicap,
    override val source: Source
) : RoundTransaction() {

    /**
     * The text omits id and timestamp; trimIndent removes the shared leading indentation and the
     * blank first and last lines of the template.
     */
    override fun toString(): String {
        return """
        SetHandicapTransaction(
            contactId = $contactId,
            handicap = $handicap,
            source = $source
        )
        """.trimIndent()
    }
}

/*
 * Serializable participant entry; only name and installId are required, and every other field
 * falls back to false or null when it is missing from the input.
 */
package app.club15.leaderboard.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiParticipant(
    val name: String,
    val installId: String,
    val hidden: Boolean = false,
    val email: String? = null,
    val gender: String? = null,
    val handicapIndex: Float? = null,
    val playingHandicap: Int? = null,
    val handicapOverride: Int? = null,
    val tee: ApiTee? = null,
)
{
    /**
     * Secondary constructor that always sets hidden to false and playingHandicap to null.
     */
    constructor(name: String, installId: String, email: String?, gender: String?, handicapIndex: Float?, handicapOverride: Int?, tee: ApiTee?) : this(name, installId, false, email, gender, handicapIndex, null, handicapOverride, tee)
}

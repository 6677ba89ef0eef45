/*
 * Private serializable record holding an install ID, a round ID and a token.
 */
package app.club15.livesharing

import kotlinx.serialization.Serializable

@Serializable
private data class SharedRound(
    val installId: String,
    val roundId: String,
    val token: String,
)

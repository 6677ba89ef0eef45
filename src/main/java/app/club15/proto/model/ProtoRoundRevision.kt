/*
 * Identifies a round revision by install id, round id, optional sync revision and token.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoRoundRevision(
    val installId: String = "",
    val roundId: String = "",
    val syncRevision: Int? = null,
    val roundToken: String = "",
)

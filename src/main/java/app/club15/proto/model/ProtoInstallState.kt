/*
 * Serializable snapshot of an install: its id, optional client info, login id and user info, and a
 * list of round strings.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoInstallState(
        val installId: kotlin.String = "",
        val clientInfo: ProtoClientInfo? = null,
        val loginId: kotlin.String = "",
        val loginUserInfo: kotlin.String = "",
        val round: kotlin.collections.List<kotlin.String> = emptyList(),
)

package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Use this mutation to remove a user's access to the app in GHIN. The backend will suspend the user's access and delete any GHIN Access Token
 * created from the access code.
 */
@Serializable
data class ProtoGhinRevokeAccessRequest(
// revokeGhinAccessInput:
    // Mutation input.
    
    // handicapId: Required. The handicap ID
    val handicapId: String = "",
)

package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * A null status means the field was missing from the reply. Treat it as neither Success nor
 * GhinRequestError.
 */
@Serializable
data class ProtoGhinRevokeAccessResponse(

    // status: Used by mutations' responses to identify request statuses and errors
    val status: ProtoStatus? = null,

    // debugMessage: Used by mutations' responses to identify request statuses and errors
    val debugMessage: String = "",
) {
    /**
     * Constant names are the wire values, so renaming one breaks decoding of replies.
     */
    @Serializable
    enum class ProtoStatus {
        // The request was successful.
        Success,
        // There was an internal error when calling GHIN's backend
        GhinRequestError,
    }
}

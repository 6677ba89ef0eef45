/*
 * Serializable score-confirmation reply combining a shared response status, a validation status
 * with display text, and error messages.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoGhinConfirmScoreResponse(
    val status: ProtoGhinResponseStatus? = null,
    val debugMessage: String = "",
    val ghinScoreId: String = "",
    val validationStatus: ProtoGhinScoreValidationStatus? = null,
    val validationMessageDisplay: String = "",
    val errorMessages: List<String> = emptyList(),
)

package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a response missing any field still decodes. Check status before
 * reading ghinScoreId. validationStatus arrives later, so a successful post is not yet an accepted
 * score.
 */
@Serializable
data class ProtoGhinPostScoresResponse(
    // status
    val status: ProtoGhinResponseStatus? = null,
    // debugMessage
    val debugMessage: String = "",

    // ghinScoreId: The id of the new score
    val ghinScoreId: String = "",
    // validationStatus: found out later whether the score was accepted
    val validationStatus: ProtoGhinScoreValidationStatus? = null,
    val validationMessageDisplay: String = "",

    // Error messages during requests:
    // - Could not submit score because of incorrect golfer ID, golfer ID doesn't match ghin user name
    // - If the scores must be sequential the possible errors are
    //    - You're closing a match prematurely
    //    - Not complete scorecard
    //    - Bad hole number sequencing
    //    - Unable to find golfer by ID
    //    - No access to golfer
    //    - Not authorized to update score
    val errorMessages: List<String> = emptyList(),
)

/*
 * Serializable value pairing a review request's timestamp with a flag marking it final.
 */
package app.club15.review

import time.Timestamp
import kotlinx.serialization.Serializable

@Serializable
internal data class AppReviewRequest(
    val timestamp: Timestamp,
    val isFinal: Boolean,
)

/*
 * Holds the serializable state of a USGA link. It is either Unbound, or Bound with the handicap
 * record and the time it was last refreshed. statusDate may be null, but lastRefreshTime is always
 * present.
 */
package app.club15.usga

import app.club15.model.Gender
import app.club15.model.HandicapIndex
import kotlinx.serialization.Serializable
import time.Timestamp

@Serializable
private sealed interface UsgaInfoProperty {

    @Serializable
    data object Unbound : UsgaInfoProperty {
        override fun toString() = "Unbound"
    }

    @Serializable
    data class Bound(
        val handicapId: String,
        val handicapIndex: HandicapIndex,
        val gender: Gender,
        val firstName: String,
        val lastName: String,
        val clubName: String,
        val status: UsgaStatus,
        val statusDate: Timestamp?,
        val lastRefreshTime: Timestamp,
    ) : UsgaInfoProperty

    companion object
}

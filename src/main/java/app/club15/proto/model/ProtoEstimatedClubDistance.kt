/*
 * Serializable record pairing an optional club with an optional whole-number distance; either one
 * decodes as null when it is absent.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoEstimatedClubDistance(
    val club: ProtoClub? = null,
    val distanceM: Int? = null,
)

package app.club15.proto.model

import kotlinx.serialization.Serializable

/** A list of clubs. */
@Serializable
data class ProtoClubList(
  val club: List<ProtoClub> = emptyList(),
)

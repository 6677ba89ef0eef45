package app.club15.proto.model

import kotlinx.serialization.Serializable

/** Time-stamped shot distance for a single club. */
@Serializable
data class ProtoClubDistance(
  val distanceM: Float? = null,
  val lastUpdateTs: Long? = null,
  /** True if the distance was estimated automatically. */
  val autoEstimated: Boolean = false,
)

package app.club15.proto.model

import kotlinx.serialization.Serializable

/** A contact with its handicap settings. */
@Serializable
data class ProtoContact(
  val name: String = "",
  val email: String = "",
  val active: Boolean = true,
  /** Unique ID of the contact. */
  val contactId: String = "",
  val gender: ProtoGender = ProtoGender.entries[0],

  val handicapSystem: ProtoHandicapSystem = ProtoHandicapSystem.entries[0],
  val handicapIndex: Float? = null,

  val photoFileName: String = "",

  val deprecatedHandicapSource: ProtoHandicapSystem = ProtoHandicapSystem.None,
  val handicapAllowance: Float? = null,

  /** Whether scores are posted to events where the contact is playing. */
  val postScoreToEvents: Boolean = false,

  val contactEid: String = "",
  val handicapSource: ProtoHandicapSource = ProtoHandicapSource.entries[0],
  /** For a USGA data source */
  val usgaInfo: ProtoUsgaInfo? = null,
) {
  /**
   * Every field has a default, so a payload that lacks any of them still decodes. Empty strings
   * and a null lastRefreshTimeMs stand for values that were never filled in.
   */
  @Serializable
  data class ProtoUsgaInfo(
    val handicapId: String = "",
    val clubName: String = "",
    val status: String = "",
    val statusDate: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val lastRefreshTimeMs: Long? = null,
  )
}

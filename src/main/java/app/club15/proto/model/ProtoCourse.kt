package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty payload decodes to a course with no holes, tee sets,
 * position or USGA ID that is not deleted.
 */
@Serializable
data class ProtoCourse(
  val newCourseId : String = "",
  val name        : String = "",
  val facilityId  : String = "",
  /** Name of the facility. */
  val facilityName: String = "",
  /** Name within the facility. */
  val nameWithinFacility: String = "",
  val address     : ProtoAddress? = null,
  val pos         : ProtoPosition? = null,
  val hole        : List<ProtoAnyHole> = emptyList(),
  val teeSet      : List<ProtoTeeSet> = emptyList(),

  val modLog           : List<ModLog> = emptyList(),
  val moderationNotes : String = "",
  val deleted         : Boolean = false,
  /** When imported from USGA, this is the USGA course ID. */
  val usgaCourseId: String = "",
  val lastUpdateFromUsgaMs: Long? = null,

  val teeSetBackup: List<ProtoTeeSet> = emptyList(),
)

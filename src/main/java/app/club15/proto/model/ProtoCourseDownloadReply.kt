package app.club15.proto.model

import kotlinx.serialization.Serializable

/** Reply to the request to download a course. */
@Serializable
data class ProtoCourseDownloadReply(
  val course  : ProtoCourseList? = null,
    val showEventSuggestion   : Boolean = false,
)

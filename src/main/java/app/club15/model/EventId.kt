/*
 * Serializable competition id that holds both a uid and a public id string.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class EventId(
  val uid: String,
  val publicId: String,
) : CompetitionId

/*
 * Serializable golfer profile for the Ghin lookup, holding a handicap id, an optional handicap
 * index, gender, club, status and name fields.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input with only some fields still decodes; a missing gender
 * becomes the first declared ProtoGender constant, and a missing handicapIndex stays null rather
 * than zero.
 */
@Serializable
data class ProtoGhinGolferInfo(
    val handicapId: String = "",
    val handicapIndex: Double? = null,
    val gender: ProtoGender = ProtoGender.entries[0],
    val clubName: String = "",
    val status: String = "",
    val statusDate: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val homeCity: String = "",
)

package app.club15.proto.model

import kotlinx.serialization.Serializable

/** Saves a round's super track; a missing track stays null and missing ids become "". */
@Serializable
data class ProtoSaveSuperTrackRequest(
    val track: ProtoSuperTrack? = null,
    val installId: String = "",
    val roundId: String = "",
)

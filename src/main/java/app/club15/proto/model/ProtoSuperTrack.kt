package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * A round's super track: its track records in order. Without them it is empty.
 */
@Serializable
data class ProtoSuperTrack(
    val track: List<ProtoTrackRecord> = emptyList(),
)

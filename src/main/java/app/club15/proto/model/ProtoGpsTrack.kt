/*
 * Serializable GPS track holding its events as an ordered list, which is empty when absent.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoGpsTrack(
    val event: List<ProtoGpsEvent> = emptyList(),
)

/*
 * Serializable geocoder result listing place addresses as positions; a missing list decodes as
 * empty.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoGeoCoderAnswer(
    val placeAddresses: List<ProtoPosition> = emptyList(),
)

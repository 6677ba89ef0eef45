/*
 * Serializable reply pairing an optional course list with an optional geocoder answer.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoCourseLookupReply(
    val course: ProtoCourseList? = null,
    val geocoderAnswer: ProtoGeoCoderAnswer? = null,
) {
    companion object
}

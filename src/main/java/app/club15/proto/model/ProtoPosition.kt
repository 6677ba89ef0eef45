/*
 * Latitude and longitude as nullable floats, so either may be absent.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoPosition(
        val lat: Float? = null,
        val lon: Float? = null,

)

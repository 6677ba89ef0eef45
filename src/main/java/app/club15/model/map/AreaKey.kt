/*
 * Serializable key pairing an area id with a map type; two keys with equal fields compare equal.
 */
package app.club15.model.map

import kotlinx.serialization.Serializable

@Serializable
data class AreaKey(
    val areaId: String,
    val mapType: MapType,
)

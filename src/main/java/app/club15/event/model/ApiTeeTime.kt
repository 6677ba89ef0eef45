/*
 * Serializable tee-time settings; every field has a default, so missing keys still decode.
 */
package app.club15.event.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiTeeTime(
    val startTime: Long? = null,
    val mode: String? = null,
    val interval: Int? = null,
    val startingHolesType: String? = null,
    val startingHoles: List<Int> = emptyList()
)

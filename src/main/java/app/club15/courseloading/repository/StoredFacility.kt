/*
 * Wraps a facility description with a Long timestamp for serializable storage.
 */
package app.club15.courseloading.repository

import app.club15.courseloading.model.FacilityDescription
import kotlinx.serialization.Serializable

@Serializable data class StoredFacility(
    val facility: FacilityDescription,
    val timestamp: Long,
)

/*
 * Records a town as an address string, a position and a Long timestamp.
 */
package app.club15.courseloading.repository

import app.club15.model.Position
import kotlinx.serialization.Serializable

@Serializable data class StoredTown(
    val address: String,
    val position: Position,
    val timestamp: Long,
)

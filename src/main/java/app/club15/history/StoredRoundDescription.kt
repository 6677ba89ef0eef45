/*
 * Serializable RoundDescription plus sync metadata; only roundToken and syncRevision are nullable,
 * and no field has a default.
 */
package app.club15.history

import app.club15.model.history.RoundDescription
import kotlinx.serialization.Serializable

@Serializable
data class StoredRoundDescription(
    val round: RoundDescription,
    val roundToken: String?,
    val syncRevision: Int?,
    val installId: String,
    val deleted: Boolean,
    val version: Long,
)

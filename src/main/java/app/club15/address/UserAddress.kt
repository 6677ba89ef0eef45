/*
 * Serializable address pairing a position with country and state strings.
 */
package app.club15.address

import app.club15.model.Position
import kotlinx.serialization.Serializable

@Serializable
data class UserAddress(
    val position: Position,
    val country: String,
    val state: String,
)

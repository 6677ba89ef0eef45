/*
 * Pairs an address string with its position in one serializable value.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class Place(val address: String, val position: Position)

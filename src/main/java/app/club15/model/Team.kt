/*
 * Names a team by id and display name, serializable.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class Team(val id: String, val name: String)

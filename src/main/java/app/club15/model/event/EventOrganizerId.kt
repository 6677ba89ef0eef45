/*
 * Serializable inline wrapper around a String, encoded as the bare string value.
 */
package app.club15.model.event

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class EventOrganizerId(val value: String)

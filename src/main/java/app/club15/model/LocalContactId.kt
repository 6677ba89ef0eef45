/*
 * Wraps a contact id string as the local kind of ContactId.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class LocalContactId(override val value: String): ContactId

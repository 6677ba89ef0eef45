/*
 * Wraps a contact id string as the remote kind of ContactId.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteContactId(override val value: String): ContactId

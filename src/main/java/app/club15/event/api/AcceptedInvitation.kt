/*
 * Serializable wrapper for an optional till value, which decodes to null when absent.
 */
package app.club15.event.api

import kotlinx.serialization.Serializable

@Serializable
internal data class AcceptedInvitation(
    val till: Long? = null
) {
    companion object
}

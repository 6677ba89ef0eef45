/*
 * Serializable wrapper for event bindings; @Required makes stringify mandatory in decoded input
 * despite its default.
 */
package app.club15.event.api

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class GetEventListRequest(
    val eventBindings: List<EventBinding>,
    @Required val stringify: Boolean = false,
) {
    companion object
}

/*
 * File-private serializable wrapper holding a single event uid string.
 */
package app.club15.event.api

import kotlinx.serialization.Serializable

@Serializable
private data class PublicIdToUidMapping(
    val eventUid: String
) {
    companion object
}

/*
 * Serializable tee box with an optional position; its empty companion allows extension functions.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoTeeBox(
    val pos: ProtoPosition? = null,
) {
    companion object
}

/*
 * Serializable key/value entry with optional commit and modification timestamps, two deletion
 * flags and an iid.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoProperty(
    val key: String = "",
    val value: String = "",
    val commitTs: Long? = null,
    val modTs: Long? = null,
    val deleted: Boolean = false,
    val overrideDeleted: Boolean = false,
    val iid: String = "",
) {
    /**
     * The empty companion gives extension functions a place to attach.
     */
    companion object
}

/*
 * Serializable record of a string value, its timestamp and a deleted flag that defaults to false.
 */
package app.club15.storage.property

import kotlinx.serialization.Serializable

@Serializable
internal data class SerializedProperty(
    val value: String,
    val timestamp: Long,
    val deleted: Boolean = false,
) {
    override fun toString(): String {
        return "SerializedProperty(value=$value, timestamp=$timestamp, deleted=$deleted)"
    }
}

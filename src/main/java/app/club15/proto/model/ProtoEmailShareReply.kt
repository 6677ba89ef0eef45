/*
 * Serializable email share reply with separate error and warning texts, both empty by default.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoEmailShareReply(
    val errorText: String = "",
    val warningText: String = "",
) {
    companion object
}

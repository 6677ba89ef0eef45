/*
 * Records an install referrer string and install version, both empty by default, plus two optional
 * timestamps.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoInstallReferrer(
        val referrer: String = "",
        val clickTimestamp: Long? = null,
        val installVersion: String = "",
        val installBeginsTimestamp: Long? = null
)

/*
 * Reply to a rounds listing; the revision list is null when absent.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoListRoundsReply(
        val list: ProtoRevisionList? = null

)

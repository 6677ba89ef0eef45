package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * response to StopLiveRoundSharing
 */
@Serializable
class ProtoStopLiveRoundSharingResponse

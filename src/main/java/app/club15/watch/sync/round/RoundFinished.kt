package app.club15.watch.sync.round

import kotlinx.serialization.Serializable

/**
 * The phone's word that the round is finished; it has no payload.
 */
@Serializable
object RoundFinished : PhoneResponse()

package app.club15.watch.sync.round

import kotlinx.serialization.Serializable

/**
 * One round the phone reports as active to the watch (see [ActiveRoundsSet]).
 */
@Serializable
internal data class ActiveRoundDescriptor(val roundId: String)

/*
 * PhoneRequest carrying a list of ActiveRoundDescriptor entries, which may be empty.
 */
package app.club15.watch.sync.round

import kotlinx.serialization.Serializable

@Serializable
internal data class ActiveRoundsSet(
    val rounds: List<ActiveRoundDescriptor>,
) : PhoneRequest()

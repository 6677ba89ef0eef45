/*
 * PhoneResponse whose transaction id is a nullable RoundId, so it may be absent.
 */
package app.club15.watch.sync.round

import ids.RoundId
import kotlinx.serialization.Serializable

@Serializable
internal data class GetLastSourceTransactionResponse(
    val transactionId: RoundId?
) : PhoneResponse()

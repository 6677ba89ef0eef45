/*
 * WatchResponse returning a non-null RoundId as the last transaction id.
 */
package app.club15.watch.sync.round

import ids.RoundId
import kotlinx.serialization.Serializable

@Serializable
internal data class StorePhoneTransactionsResponse(val lastTransactionId: RoundId) : WatchResponse()

package app.club15.watch.sync.round

import app.club15.round.RoundTransaction
import kotlinx.serialization.Serializable

/**
 * A round transaction recorded on the watch and stored by the phone
 * (see [StoreWatchTransactions.StoreWatchTransactionsRequest]).
 */
@Serializable
data class WatchTransaction(val transaction: RoundTransaction)

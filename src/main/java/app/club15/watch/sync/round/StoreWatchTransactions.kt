/*
 * Serializable messages for storing a round's transactions: a WatchRequest subclass carrying the
 * round id and its transactions, and a PhoneResponse subclass returning the last transaction id,
 * which may be null.
 */
package app.club15.watch.sync.round

import ids.RoundId
import kotlinx.serialization.Serializable

class StoreWatchTransactions {

    @Serializable
    data class StoreWatchTransactionsRequest(
        val roundId: String,
        val transactions: List<WatchTransaction>
    ) : WatchRequest() {
        /**
         * Prints only the number of transactions instead of the whole list, so logged requests
         * stay short however many transactions are sent.
         */
        override fun toString(): String {
            return "StoreWatchTransactionsRequest(" +
                "roundId = $roundId, " +
                "transactions count = ${transactions.count()}" +
            ")"
        }
    }

    @Serializable
    data class StoreWatchTransactionsResponse(
        val lastTransactionId: RoundId?
    ) : PhoneResponse()
}

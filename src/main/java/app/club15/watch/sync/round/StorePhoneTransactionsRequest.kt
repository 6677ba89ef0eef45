/*
 * PhoneRequest that delivers a batch of TransactionDescriptor entries for one round, named by a
 * String id.
 */
package app.club15.watch.sync.round

import kotlinx.serialization.Serializable

@Serializable
internal data class StorePhoneTransactionsRequest(
    val roundId: String,
    val transactions: List<TransactionDescriptor>
) : PhoneRequest() {
    /**
     * Replaces the data-class default so the string shows only the count and stays short however
     * many transactions there are.
     */
    override fun toString(): String = "StorePhoneTransactionsRequest(roundId = $roundId, transactions count = ${transactions.size})"
}

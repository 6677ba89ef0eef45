/*
 * Wraps a list of transactions of any element type so it can be serialized as one object.
 */
package app.club15.storage.transactional

import kotlinx.serialization.Serializable

@Serializable
internal data class TransactionList<T>(
    val transactions: List<T>,
)

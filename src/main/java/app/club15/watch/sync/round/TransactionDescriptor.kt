package app.club15.watch.sync.round

import app.club15.round.RoundTransaction
import kotlinx.serialization.Serializable

/**
 * A round transaction the phone hands to the watch (see [StorePhoneTransactionsRequest]).
 */
@Serializable
internal data class TransactionDescriptor(val transaction: RoundTransaction)

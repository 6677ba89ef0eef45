package app.club15.round

import app.club15.model.RoundPhoto
import ids.TransactionId
import kotlinx.serialization.Serializable

/**
 * Adds a photo to an existing round.
 */
@Serializable
data class AddPhotoTransaction(override val id: TransactionId,
                               override val timestamp: Long,
                               val photo: RoundPhoto,
                               override val source: Source) : PhotoTransaction() {

}

package app.club15.round

import app.club15.model.PhotoId
import ids.TransactionId
import kotlinx.serialization.Serializable

/**
 * Deletes a photo from an existing round.
 */
@Serializable
data class DeletePhotoTransaction(override val id: TransactionId,
                                  override val timestamp: Long,
                                  val photoId: PhotoId,
                                  override val source: Source) : PhotoTransaction()

package app.club15.round

import app.club15.model.PhotoId
import ids.TransactionId
import kotlinx.serialization.Serializable

/**
 * Equality and hashing cover id, timestamp, photoId and source. Only photoId may be null; all four
 * fields are required when decoding.
 */
@Serializable
data class SetHeroPhotoTransaction(
    override val id: TransactionId,
    override val timestamp: Long,
    val photoId: PhotoId?,
    override val source: Source,
) : RoundTransaction()

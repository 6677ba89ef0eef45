package app.club15.round

import kotlinx.serialization.Serializable

/**
 * Abstract, so only subclasses are ever instantiated.
 */
@Serializable
sealed class PhotoTransaction : RoundTransaction()

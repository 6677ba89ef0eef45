/*
 * Serializable result for a green undulation image: raw bytes when the image exists, or the
 * instant it was checked and found unavailable.
 */
package app.club15.green.undulation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

@Serializable
sealed interface RawGreenUndulationImage {

	@Serializable
	@SerialName("Available")
	class Available(
		val data: ByteArray,
	) : RawGreenUndulationImage

	@Serializable
	@SerialName("Unavailable")
	data class Unavailable(
		val verificationDate: Instant,
	) : RawGreenUndulationImage
}

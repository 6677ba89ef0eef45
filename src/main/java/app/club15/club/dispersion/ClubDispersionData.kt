package app.club15.club.dispersion

import kotlinx.serialization.Serializable

/**
 * Pairs one ellipse with its list of shots. Both fields must be present when read back.
 */
@Serializable
data class ClubDispersionData(
    val ellipse: ClubDispersionEllipse,
    val shots: List<ClubDispersionShot>,
)

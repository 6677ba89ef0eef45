package app.club15.club.dispersion.usage

import app.club15.club.dispersion.ClubDispersionData
import app.club15.model.ClubType
import kotlinx.serialization.Serializable

/**
 * The dispersion data of one club type; both fields are required when decoding.
 */
@Serializable
internal data class ClubDispersionEntry(val clubType: ClubType, val data: ClubDispersionData)

package app.club15.club.dispersion.settings

import kotlinx.serialization.Serializable

/**
 * How the single shots are drawn; both fields are required when decoding.
 */
@Serializable
data class ShotsSettings(val enabled: Boolean, val color: DispersionColor) {
    companion object {
        /** The default is enabled, White. */
        val DEFAULT = ShotsSettings(true, DispersionColor.White)
    }
}

package app.club15.club.dispersion.settings

import kotlinx.serialization.Serializable

/**
 * How the dispersion ellipse is drawn; all three fields are required when decoding.
 */
@Serializable
data class EllipseSettings(val enabled: Boolean, val color: DispersionColor, val opacity: Float) {
    companion object {
        /** The default is disabled, White, opacity 0.5. */
        val DEFAULT = EllipseSettings(false, DispersionColor.White, 0.5f)
    }
}

package app.club15.club.dispersion.settings

import kotlinx.serialization.Serializable

/**
 * How the dispersion heatmap is drawn; all four fields are required when decoding. Nothing
 * enforces a range, or that alphaMin stays at or below alphaMax.
 */
@Serializable
data class HeatmapSettings(val enabled: Boolean, val color: DispersionColor, val alphaMax: Float, val alphaMin: Float) {
    companion object {
        /** The default is enabled, Blue, alpha 0.7 down to 0.1. */
        val DEFAULT = HeatmapSettings(true, DispersionColor.Blue, 0.7f, 0.1f)
    }
}

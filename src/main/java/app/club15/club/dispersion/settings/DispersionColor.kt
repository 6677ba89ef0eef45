package app.club15.club.dispersion.settings

import kotlinx.serialization.Serializable

/**
 * Colour a dispersion layer is drawn in.
 */
@Serializable
enum class DispersionColor {
    White, Blue,
}

package app.club15.model

import kotlinx.serialization.Serializable

/**
 * A point of interest of a hole (bunker, water, dogleg, ...), with the positions to reach it and
 * to carry it; either may be absent.
 */
@Serializable
data class PointOfInterest(
    val type: Type,
    val reach: Position? = null,
    val carry: Position? = null,
) {
    @Serializable
    enum class Type {
        Unknown, AimingTarget, Dogleg, Bunker, Tree, Water, WasteArea,
    }
}

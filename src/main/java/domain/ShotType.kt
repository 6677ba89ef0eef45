package domain

import kotlinx.serialization.Serializable

/**
 * Kind of a penalty shot.
 */
@Serializable
enum class ShotType {
    WaterHazard, LostBall, UnplayableBall, OutOfBounds, Other,
}

package app.club15.usga

import kotlinx.serialization.Serializable

/**
 * Whether a golfer's handicap record at the national association is active.
 */
@Serializable
enum class UsgaStatus {
    Active, Inactive,
}

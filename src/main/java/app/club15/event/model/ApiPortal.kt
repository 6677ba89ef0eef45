/*
 * Serializable pair of optional badge and banner URL strings, both null when absent.
 */
package app.club15.event.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiPortal(
    val badgeUrl: String? = null,
    val bannerUrl: String? = null,
)

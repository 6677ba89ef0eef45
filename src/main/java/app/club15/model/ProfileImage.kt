/*
 * Holds an optional image name and a fallback, Default unless given.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfileImage(val imageName: String? = null, val fallback: ProfileImageFallback = ProfileImageFallback.Default)

package app.club15.model

import kotlinx.serialization.Serializable

/**
 * What a profile shows when it has no image: the default picture, or initials on a colour.
 */
@Serializable
sealed class ProfileImageFallback {
    @Serializable
    data object Default : ProfileImageFallback()

    /** Both fields are required when decoding; the colour is a packed ARGB int. */
    @Serializable
    data class Initials(val initials: String, val color: Int) : ProfileImageFallback()
}

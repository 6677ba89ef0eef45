package app.club15.profile.settings

import kotlinx.serialization.Serializable

/**
 * Which email the user chose for the round-sharing address.
 */
@Serializable
sealed class RoundSharingEmailMode {
    /**
     * Use the user's profile email.
     */
    @Serializable
    object UseProfileEmail : RoundSharingEmailMode()

    /**
     * Manually entered address.
     */
    @Serializable
    class Manual(val email: String) : RoundSharingEmailMode()
}

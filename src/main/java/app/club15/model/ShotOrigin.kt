package app.club15.model

import kotlinx.serialization.Serializable

/**
 * Where a shot was recorded: Phone and Watch groups, each with stateless leaves, plus Link directly
 * under the root. Phone.Manual never equals Watch.Manual, though both print as "Manual".
 */
@Serializable
sealed class ShotOrigin {
    /** Origins recorded on the phone. */
    @Serializable
    sealed class Phone : ShotOrigin() {
        @Serializable
        data object Manual : Phone()

        @Serializable
        data object Nfc : Phone()
    }

    /** Origins recorded on the watch. */
    @Serializable
    sealed class Watch : ShotOrigin() {
        @Serializable
        data object AutoDetection : Watch()

        @Serializable
        data object Manual : Watch()
    }

    @Serializable
    data object Link : ShotOrigin()
}

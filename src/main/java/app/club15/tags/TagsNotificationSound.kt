package app.club15.tags

import kotlinx.serialization.Serializable

/**
 * The sound to use for the notification.
 */
@Serializable
sealed class TagsNotificationSound {

    /**
     * Has no fields, so only its serialized type name tells it apart from Custom.
     */
    @Serializable
    object Default : TagsNotificationSound()

    @Serializable
    data class Custom(val uri: String) : TagsNotificationSound()
}

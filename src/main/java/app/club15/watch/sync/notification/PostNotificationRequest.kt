/*
 * A PhoneRequest carrying exactly one Notification, serialized with kotlinx.serialization.
 */
package app.club15.watch.sync.notification

import kotlinx.serialization.Serializable

@Serializable
internal class PostNotificationRequest(val notification: Notification) : PhoneRequest()

/*
 * Handles Firebase Cloud Messaging callbacks. New tokens go straight to the token repository. Data
 * messages that carry a "type" key post a notification whose tap opens a purchase page built from
 * the install id. That work runs in a service-owned scope on the main dispatcher; the
 * SupervisorJob keeps one failed launch from cancelling the others. onDestroy cancels the scope,
 * so a notification still being prepared is dropped.
 */
package com.pelsatro.golfpad.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.club15.di.inject
import app.club15.install.InstallIdProvider
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.application.repository.firebase.PushNotificationTokenRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class FirebasePushNotificationsService : FirebaseMessagingService() {

    private val notificationManager: NotificationManager by inject()
    private val installIdProvider: InstallIdProvider by inject()
    private val pushNotificationTokenRepository: PushNotificationTokenRepository by inject()
    /**
     * Main.immediate runs a launch started on the main thread right away instead of queueing it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Suspends because getInstallId does; it is only called from scope.launch in
     * onMessageReceived.
     */
    private suspend fun showPurchaseNotification() {
        val purchaseId = installIdProvider.getInstallId()
        val deeplink = PendingIntent.getActivity(
            this,
            0,
            Intent("android.intent.action.VIEW", Uri.parse("https://billing.example/purchase/$purchaseId")),
            67108864 or 268435456
        )
        val manager = notificationManager
        // On Android 8 and later the notification shows only if a channel with the id "marketing"
        // exists.
        val remoteMessageBuilder = NotificationCompat.Builder(this, "marketing")
        remoteMessageBuilder.setSmallIcon(R.drawable.ic_gif_icon)
        remoteMessageBuilder.setContentText(getString(R.string.subscription_red_message))
        remoteMessageBuilder.setContentIntent(deeplink)
        // Auto-cancel removes the notification once the user taps it.
        remoteMessageBuilder.setAutoCancel(true)
        // The fixed id 2 means a newer purchase notification replaces an earlier one instead of
        // stacking.
        manager.notify(2, remoteMessageBuilder.build())
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Messages with no data payload, such as notification-only messages, return before any
        // coroutine is launched.
        if (message.data.isEmpty()) return
        val payload = message.data
        val string = payload["type"]
        scope.launch {
            // Only the presence of "type" is checked; any non-null value leads to the same
            // notification.
            if (string != null) showPurchaseNotification()
        }
    }

    override fun onNewToken(refreshedToken: String) {
        pushNotificationTokenRepository.updateToken(refreshedToken)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}

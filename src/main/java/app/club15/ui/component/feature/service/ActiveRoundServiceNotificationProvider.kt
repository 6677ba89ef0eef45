package app.club15.ui.component.feature.service

import android.app.Notification
import android.content.Context
import app.club15.activeround.ActiveRoundManager

/**
 * Builds the notification the active round service shows for a round.
 */
interface ActiveRoundServiceNotificationProvider {
    val context: Context

    suspend fun createNotification(round: ActiveRoundManager.ActiveRound): Notification
}

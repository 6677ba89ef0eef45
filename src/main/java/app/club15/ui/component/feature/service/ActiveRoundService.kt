/*
 * Runs as a foreground service while a round is active and keeps a notification that follows the
 * round. onCreate stops the service at once if both fine and coarse location permission are
 * denied. Otherwise it starts in the foreground with a fixed notification, then replaces it with
 * one built from each non-null active round, but only while notification permission is granted.
 * onStartCommand records the foreground service type and reports the start to PermissionManager,
 * and onDestroy reports the stop with the last recorded type.
 */
package app.club15.ui.component.feature.service

import android.Manifest
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.club15.R
import app.club15.activeround.ActiveRoundManager
import app.club15.permission.PermissionManager
import app.club15.permission.PermissionState
import injection.ServiceDependency
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import roundflow.observeActiveRound

/**
 * Foreground service that runs while a round is active.
 */
class ActiveRoundService : LifecycleService() {

    private val activeRoundManager: ActiveRoundManager by ServiceDependency.activeRoundManager

    private val notificationManager: NotificationManager by ServiceDependency.notificationManager

    private val permissionManager: PermissionManager by ServiceDependency.permissionManager

    private val notificationProvider: ActiveRoundServiceNotificationProvider by ServiceDependency.notificationProvider

    /**
     * Starts as location on Q and above and as -1 below Q, where it is never changed;
     * onStartCommand replaces it on Q and above with the type the service is actually running
     * with.
     */
    private var foregroundServiceType
    = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
    } else {
        -1
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onCreate() {
        super.onCreate()

        val fineLocationState =
            permissionManager.getPermissionState(Manifest.permission.ACCESS_FINE_LOCATION)

        val coarseLocationState =
            permissionManager.getPermissionState(Manifest.permission.ACCESS_COARSE_LOCATION)

        // Check for location permission before calling 'startForeground'.
        // If *both* are denied, the service shouldn't do anything.
        if (fineLocationState == PermissionState.Denied &&
            coarseLocationState == PermissionState.Denied) {
            stopSelf()
            return
        }

        notificationProvider

        val provider = notificationProvider
        val context = provider.context
        // A generic notification is shown first so startForeground can be called right away,
        // before any round data arrives.
        val notification = NotificationCompat.Builder(context, "gp_interactive_notification")
            .setSmallIcon(R.drawable.logo_unfurled_notification)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentTitle(context.getString(2131953478))
            .setContentText(context.getString(2131953479))
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .build()

        // Uses id 1, the same id as the later notify calls, so each round notification replaces
        // this one.
        startForeground(1, notification)

        // mapLatest cancels a notification still being built when a newer round arrives, so a
        // stale round never overwrites a newer one.
        val roundNotifications = observeActiveRound(activeRoundManager)
            .filterNotNull()
            .mapLatest { round -> notificationProvider.createNotification(round) }

        // POST_NOTIFICATIONS is a runtime permission only from Tiramisu on; on older versions
        // posting is treated as always granted.
        val notificationPermissionState = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                permissionManager
                    .observePermissionState(Manifest.permission.POST_NOTIFICATIONS)
            }

            else -> {
                flowOf(PermissionState.Granted)
            }
        }

        lifecycleScope.launch {
            // collectLatest cancels the inner round collection whenever the permission state
            // changes, so updates stop when permission is revoked and resume from the current
            // round when it is granted again.
            notificationPermissionState.collectLatest { state ->
                if (state == PermissionState.Granted) {
                    roundNotifications.collect { notificationManager.notify(1, it) }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        permissionManager
            .onForegroundServiceStopped(foregroundServiceType)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            foregroundServiceType = getForegroundServiceType()
        }

        permissionManager
            .onForegroundServiceStarted(foregroundServiceType)

        // If the system kills the process, the service is not recreated on its own.
        return Service.START_NOT_STICKY
    }
}

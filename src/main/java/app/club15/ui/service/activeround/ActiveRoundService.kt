/*
 * Runs an active round as a foreground service whose notification follows the round's state.
 * onCreate first checks location permissions and stops the service if neither fine nor coarse
 * location is granted. Otherwise it goes foreground with a default notification, then hands the
 * stream of round-state notifications and the notification permission stream to activeRoundManager
 * for collection. onStartCommand registers the service's foreground type with permissionManager,
 * and onDestroy removes that same stored value.
 */
package app.club15.ui.service.activeround

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.club15.activeround.ActiveRoundManager
import app.club15.permission.PermissionManager
import app.club15.permission.PermissionState
import delegate.ServiceDelegate
import flows.ConstantPermissionFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class ActiveRoundService : LifecycleService() {

    /**
     * On Q and later this location default is replaced in onStartCommand by the type the running
     * service reports, so onDestroy removes whatever value was last registered.
     */
    private var foregroundServiceType: Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
        } else {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST
        }

    private val activeRoundManager: ActiveRoundManager by ServiceDelegate.activeRoundManager
    private val notificationManager: NotificationManager by ServiceDelegate.notificationManager
    private val permissionManager: PermissionManager by ServiceDelegate.permissionManager
    private val notificationProvider: ActiveRoundServiceNotificationProvider by ServiceDelegate.notificationProvider

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            foregroundServiceType = getForegroundServiceType()
        }
        permissionManager.addServiceType(foregroundServiceType)
        // If the system kills the service, it is not recreated until another start request
        // arrives.
        return START_NOT_STICKY
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onCreate() {
        super.onCreate()
        val highAccuracyLocationPermissionState = permissionManager.checkPermissionState(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val coarseLocationPermissionState = permissionManager.checkPermissionState(
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Without any location permission the round cannot be tracked
        if (
            highAccuracyLocationPermissionState == PermissionState.Denied &&
            coarseLocationPermissionState == PermissionState.Denied
        ) {
            // The service stops before startForeground is called, so no notification is ever
            // shown.
            stopSelf()
        } else {
            startForeground(
                NOTIFICATION_ID,
                notificationProvider.provideDefaultNotification()
            )
            // When there is no active round, null is passed on as the state; mapLatest abandons
            // building a notification once a newer state arrives.
            val activeRoundNotificationFlow = activeRoundManager.observeActiveRound()
                .map { activeRound -> activeRound?.state }
                .mapLatest { roundState -> notificationProvider.provideNotification(roundState) }
            // Notifications need no runtime permission before Android 13
            val postNotificationPermissionStateFlow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionManager.observePermissionState(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            } else {
                ConstantPermissionFlow(
                    permissionState = PermissionState.Granted
                )
            }
            // The collection runs in lifecycleScope, so it is cancelled when the service is
            // destroyed.
            lifecycleScope.launch {
                activeRoundManager.collectNotificationState(
                    permissionStateFlow = postNotificationPermissionStateFlow,
                    notificationFlow = activeRoundNotificationFlow,
                    lifecycleOwner = this@ActiveRoundService
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionManager.removeServiceType(foregroundServiceType)
    }

    private companion object {
        /**
         * startForeground needs a non-zero notification ID.
         */
        const val NOTIFICATION_ID = 1
    }

}

/*
 * Gives the app's services lazy handles to objects from the Koin container of the Application. The
 * koin getter finds that container anew on each use.
 */
package injection

import android.app.NotificationManager
import app.club15.activeround.ActiveRoundManager
import app.club15.di.KoinApplicationHolder
import app.club15.permission.PermissionManager
import app.club15.ui.component.feature.service.ActiveRoundServiceNotificationProvider
import org.koin.core.Koin
import platform.Platform

/**
 * What the app's services take from the Koin graph of the Application, each fetched on first use.
 */
object ServiceDependency {
    private val koin: Koin
        get() = (Platform.contextProvider.context.applicationContext as KoinApplicationHolder).koinApp.koin

    /**
     * Each read makes a new Lazy, so only the Lazy a caller keeps caches its koin.get() result.
     */
    val activeRoundManager: Lazy<ActiveRoundManager> get() = lazy { koin.get() }
    val notificationManager: Lazy<NotificationManager> get() = lazy { koin.get() }
    val permissionManager: Lazy<PermissionManager> get() = lazy { koin.get() }
    val notificationProvider: Lazy<ActiveRoundServiceNotificationProvider> get() = lazy { koin.get() }
}

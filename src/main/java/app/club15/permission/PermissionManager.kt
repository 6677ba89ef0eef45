package app.club15.permission

import kotlinx.coroutines.flow.Flow

/**
 * Android permissions as the app sees them, and the foreground service types now running.
 */
interface PermissionManager {
    fun getPermissionState(permission: String): PermissionState

    fun observePermissionState(permission: String): Flow<PermissionState>

    fun onForegroundServiceStarted(serviceType: Int)

    fun onForegroundServiceStopped(serviceType: Int)
}

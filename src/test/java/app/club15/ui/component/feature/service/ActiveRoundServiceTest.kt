/*
 * Swaps a stub PermissionManager that denies every permission into the application's Koin graph,
 * then creates the active round service and checks its reaction. Without location permission, the
 * service stops itself during creation and never posts a foreground notification. When it is
 * destroyed, it still reports the location foreground type as stopped. The stub must be registered
 * before the service is built, because the service resolves its dependencies while it is being
 * created.
 */
package app.club15.ui.component.feature.service

import android.content.pm.ServiceInfo
import app.club15.permission.PermissionManager
import app.club15.permission.PermissionState
import com.pelsatro.golfpad.GolfpadApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The manifest's active round service, its dependencies taken from the V3 application's Koin graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GolfpadApplication::class)
class ActiveRoundServiceTest {

    /** Location denied; records the foreground service types reported. */
    private class Permissions : PermissionManager {
        /**
         * Collects each type passed to onForegroundServiceStopped in call order; the test compares
         * it with a one-element list, so a second stop report would also fail.
         */
        val stopped = mutableListOf<Int>()
        /**
         * Denied is returned for any permission string, both here and as the single value of the
         * flow below, so the service sees a denial whichever way it asks.
         */
        override fun getPermissionState(permission: String) = PermissionState.Denied
        override fun observePermissionState(permission: String): Flow<PermissionState> = flowOf(PermissionState.Denied)
        /**
         * Start reports are ignored; the absence of a foreground start is checked through the
         * service shadow's last notification instead.
         */
        override fun onForegroundServiceStarted(serviceType: Int) {}
        override fun onForegroundServiceStopped(serviceType: Int) { stopped += serviceType }
    }

    @Test
    fun withoutLocationPermissionTheServiceStopsWithoutGoingForeground() {
        val permissions = Permissions()
        val app = RuntimeEnvironment.getApplication() as GolfpadApplication
        // Adds the stub binding to the application's running Koin instance, so the service built
        // below resolves this PermissionManager.
        app.koinApp.modules(module {
            single<PermissionManager> { permissions }
        })

        // Only onCreate runs here and no start command is delivered, so the self-stop asserted
        // below has to happen during creation.
        val controller = Robolectric.buildService(ActiveRoundService::class.java).create()
        val service = shadowOf(controller.get())

        assertTrue(service.isStoppedBySelf)
        // A null last notification means startForeground was never called with a notification.
        assertNull(service.lastForegroundNotification)
        // Destroying the service runs onDestroy, which is where the stop report recorded by the
        // stub comes from.
        controller.destroy()
        // On the way out the service reports the location type it would have run as.
        assertEquals(listOf(ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION), permissions.stopped)
    }
}

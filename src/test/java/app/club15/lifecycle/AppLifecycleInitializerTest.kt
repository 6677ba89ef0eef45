/*
 * Checks under Robolectric that the app-wide lifecycle owner tracks one activity: CREATED before
 * it exists, RESUMED after setup, CREATED again after pause and stop, each read straight after the
 * call with no looper idling.
 */
package app.club15.lifecycle

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.startup.InitializationProvider
import lifecycleowner.ImmediateAppLifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The manifest's start-up provider runs AppLifecycleInitializer, whose owner follows the activities.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppLifecycleInitializerTest {

    @Test
    fun appLifecycleFollowsActivitiesAtOnce() {
        // Robolectric creates no manifest providers itself: start the manifest's start-up provider.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelsatro.golfpad.androidx-startup")
        // The instance only exists once the provider has run; the !! fails the test if it has not.
        val owner = ImmediateAppLifecycleOwner.instance!!
        assertEquals(Lifecycle.State.CREATED, owner.lifecycle.currentState)

        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(Lifecycle.State.RESUMED, owner.lifecycle.currentState)

        // Pause then stop, with no destroy, is what brings the owner back to CREATED here.
        controller.pause().stop()
        assertEquals(Lifecycle.State.CREATED, owner.lifecycle.currentState)
    }
}

/*
 * Creates the single process-wide ImmediateAppLifecycleOwner through androidx.startup and
 * publishes it in the owner's static instance slot before returning it.
 */
package app.club15.lifecycle

import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import lifecycleowner.ImmediateAppLifecycleOwner

class AppLifecycleInitializer : Initializer<ImmediateAppLifecycleOwner> {

    override fun create(context: Context): ImmediateAppLifecycleOwner {
        val appInitializer = AppInitializer.getInstance(context)!!
        // Fails with IllegalStateException unless androidx.startup reports this initializer as
        // eagerly initialized, so a lazy initializeComponent call is rejected.
        check(appInitializer.isEagerlyInitialized(AppLifecycleInitializer::class.java)) {
            "ImmediateAppLifecycleOwner cannot be initialized lazily"
        }
        // Rejects a second creation while an instance is already published, so the static slot is
        // set at most once.
        check(ImmediateAppLifecycleOwner.instance == null) {
            "Repeated init call"
        }
        val appLifecycleOwner = ImmediateAppLifecycleOwner(context)
        ImmediateAppLifecycleOwner.instance = appLifecycleOwner
        return appLifecycleOwner
    }

    /**
     * Waits on no other initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>?>?> = emptyList()
}

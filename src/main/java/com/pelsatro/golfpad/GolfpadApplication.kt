/*
 * Entry point that registers a log listener, builds the Koin container with its eager instances,
 * and sets the platform file system and context provider in onCreate. WorkManager gets its
 * configuration from the container through workManagerConfiguration. The getter and the setup
 * share one lock. koinApp must be assigned before the getter is read, or the lateinit access
 * throws.
 */
package com.pelsatro.golfpad

import android.app.Application
import androidplatform.AndroidContextProvider
import androidplatform.AndroidFileSystem
import androidx.work.Configuration
import app.club15.di.KoinApplicationHolder
import app.club15.logging.LogListener
import app.club15.logging.LogSink
import navigation.AppKoinDeclaration
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import platform.Platform

class GolfpadApplication : Application(), Configuration.Provider, KoinApplicationHolder {

    override lateinit var koinApp: KoinApplication
    private val lock = Any()

    override val workManagerConfiguration: Configuration
        get() = synchronized(lock) { koinApp.koin.get<Configuration>() }

    override fun onCreate() {
        super.onCreate()

        // The listener is added before the container is built, so any log written during container
        // setup already reaches it.
        LogSink.addListener(LogListener())

        synchronized(lock) {
            koinApp = koinApplication(AppKoinDeclaration(applicationContext, flags = 0)).apply {
                // Creates every definition declared eager now rather than on first lookup.
                createEagerInstances()
            }
            // Assigned inside the lock after the container exists, so a reader holding the same
            // lock sees these set together with koinApp.
            Platform.fileSystem = AndroidFileSystem(applicationContext)
            Platform.contextProvider = AndroidContextProvider(applicationContext)
        }
    }
}

/*
 * Hosts the router's Compose content and feeds it incoming intents. The splash screen stays up
 * until the view model reports loading is done. App-state routing and content both come from the
 * injected ApplicationRouter. The launch intent and every later intent go to the deep-link
 * dispatcher. Routing and dispatch run in lifecycleScope, so they are cancelled when the activity
 * is destroyed.
 */
package com.pelsatro.golfpad.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.club15.di.inject
import app.club15.nfc.NfcActivityEventDispatcher
import com.pelsatro.golfpad.ApplicationRouter
import com.pelsatro.golfpad.ad.AdvertisementStateProvider
import com.pelsatro.golfpad.application.repository.notification.InAppNotificationManager
import com.pelsatro.golfpad.deeplink.DeepLinkDispatcher
import kotlinx.coroutines.launch
import viewmodel.MainViewModel

class MainActivity : ComponentActivity() {

    private val router: ApplicationRouter by inject()
    val nfcEventsDispatcher: NfcActivityEventDispatcher by inject()
    val notificationManager: InAppNotificationManager by inject()
    private val viewModel: MainViewModel by viewModels()
    val adStateProvider: AdvertisementStateProvider by inject()
    val deepLinkDispatcher: DeepLinkDispatcher by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the splash screen library
        // requires; the keep condition is polled and the splash stays until isLoading() returns
        // false.
        val runner = installSplashScreen()
        runner.setKeepOnScreenCondition { viewModel.isLoading() }
        super.onCreate(savedInstanceState)
        // Content is drawn edge to edge
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // RouteAppState runs as a coroutine so it can suspend without blocking onCreate;
        // setContent below does not wait for it.
        lifecycleScope.launch { router.RouteAppState(this@MainActivity) }
        setContent { router.Content(this@MainActivity) }
        val action = intent
        lifecycleScope.launch { deepLinkDispatcher.dispatch(action) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered to the running activity are dispatched the same way as the launch
        // intent in onCreate.
        lifecycleScope.launch { deepLinkDispatcher.dispatch(intent) }
    }
}

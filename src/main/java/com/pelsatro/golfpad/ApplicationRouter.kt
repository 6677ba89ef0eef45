package com.pelsatro.golfpad

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable

/**
 * Navigation of the single-activity app: follows the app state into routes and draws the current
 * one. The Compose screens it draws are not part of this tree.
 */
interface ApplicationRouter {
    suspend fun RouteAppState(activity: ComponentActivity)

    @Composable
    fun Content(activity: ComponentActivity)
}

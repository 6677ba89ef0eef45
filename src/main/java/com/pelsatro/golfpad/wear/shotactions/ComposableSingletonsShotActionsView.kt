/*
 * Holds one shared composable lambda that draws a Wear vignette shading both the top and bottom
 * screen edges.
 */
package com.pelsatro.golfpad.wear.shotactions

import androidx.compose.runtime.Composable
import androidx.wear.compose.material.Vignette
import androidx.wear.compose.material.VignettePosition

internal object ComposableSingletonsShotActionsView {
    internal val lambda1: @Composable () -> Unit = {
        Vignette(vignettePosition = VignettePosition.TopAndBottom)
    }
}

/*
 * Holds two fixed composable lambdas: one draws a vignette at the screen's top and bottom, and the
 * other shows NoHazardsMessage inside an AnimatedVisibility content scope.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.wear.compose.material.Vignette
import androidx.wear.compose.material.VignettePosition

object `ComposableSingletons$HazardsActivityKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
    Vignette(vignettePosition = VignettePosition.TopAndBottom)
  }

  internal val `lambda-2`: @Composable AnimatedVisibilityScope.() -> Unit = {
    NoHazardsMessage()
  }
}

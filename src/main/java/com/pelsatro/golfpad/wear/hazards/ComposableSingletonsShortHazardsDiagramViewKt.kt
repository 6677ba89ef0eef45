/*
 * Holds one fixed composable lambda that shows NoHazardsMessage as AnimatedVisibility content.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$ShortHazardsDiagramViewKt` {
  internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
    NoHazardsMessage()
  }
}

package com.pelsatro.golfpad.wear.hazards

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.wear.compose.material.PositionIndicator

/** Shows the scroll position of the hazards screen. */
@Composable
fun HazardsPositionIndicator(scrollState: ScrollState) {
    // Must receive the same ScrollState as the scrolled content to track it.
    PositionIndicator(
        scrollState = scrollState,
    )
}

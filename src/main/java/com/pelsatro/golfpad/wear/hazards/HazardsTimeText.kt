/*
 * Shows the clock and slides it out as the content scrolls. Callers should pass the same
 * ScrollState the content uses.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.wear.compose.material.TimeText
import androidx.wear.compose.material.scrollAway

/** Shows the time, scrolling away together with the content. */
@Composable
fun HazardsTimeText(scrollState: ScrollState) {
    TimeText(
        modifier =
            Modifier
                .scrollAway(
                    scrollState = scrollState,
                ),
    )
}

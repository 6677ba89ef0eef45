package com.pelsatro.golfpad.wear.shotactions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.wear.compose.material.ScalingLazyListState
import androidx.wear.compose.material.TimeText
import androidx.wear.compose.material.scrollAway

@Composable
internal fun TimeTextContent(
    hasLocation: State<Boolean>,
    listState: ScalingLazyListState,
) = TimeText(
    // Only scroll the time text away while the location banner is hidden.
    modifier = when {
        // Without a location, the plain Modifier keeps the time text fixed while the list scrolls
        // under it.
        hasLocation.value -> Modifier.scrollAway(listState)
        else -> Modifier
    },
)

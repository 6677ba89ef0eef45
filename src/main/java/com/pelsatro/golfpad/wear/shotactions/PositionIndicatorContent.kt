/*
 * Wraps the Wear PositionIndicator so it follows the scroll position of the given
 * ScalingLazyListState.
 */
package com.pelsatro.golfpad.wear.shotactions

import androidx.compose.runtime.Composable
import androidx.wear.compose.material.PositionIndicator
import androidx.wear.compose.material.ScalingLazyListState

@Composable
internal fun PositionIndicatorContent(
    listState: ScalingLazyListState,
) = PositionIndicator(
    scalingLazyListState = listState,
)

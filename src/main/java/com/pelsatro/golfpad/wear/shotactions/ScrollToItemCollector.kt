/*
 * Collects nullable item indexes and animates the list to each non-null one.
 */
package com.pelsatro.golfpad.wear.shotactions

import androidx.wear.compose.material.ScalingLazyListState
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToItemCollector(private val listState: ScalingLazyListState) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Null means no scroll.
        if (value != null) {
            listState.animateScrollToItem(value)
        }
    }
}

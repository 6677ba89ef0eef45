/*
 * Builds the shot actions screen as a column, with an optional location notice above the shot
 * list. All state holders come from the caller. The same touched flag and list state are passed to
 * both CheckTouchedWhenScrolled and ShotActionsList, so both work on one shared flag and one
 * scroll position.
 */
package com.pelsatro.golfpad.wear.shotactions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.wear.compose.material.ScalingLazyListState
import com.pelsatro.golfpad.wear.utils.corutines.ValueFlow

@Composable
internal fun ShotActionsColumnContent(
    touched: MutableState<Boolean>,
    listState: ScalingLazyListState,
    hasLocation: State<Boolean>,
    shotListItems: State<List<ShotListItem>>,
    preselectedItemPosition: ValueFlow<Int>,
    autoselectionProgress: MutableState<Float>,
) {
    CheckTouchedWhenScrolled(touched, listState)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The notice is re-read on each recomposition, so it appears or disappears whenever
        // hasLocation changes.
        if (!hasLocation.value) {
            LocationUnavailable()
        }
        ShotActionsList(
            shotListItemsState = shotListItems,
            preselectedItemPosition = preselectedItemPosition,
            listState = listState,
            touchedState = touched,
            autoselectionProgress = autoselectionProgress,
        )
    }
}

/*
 * Builds the full hazards diagram screen as a column holding a title, the diagram and the player
 * position. The items are stacked from the top and centered horizontally. One overload reads the
 * state from a view model and delegates to the other, which takes a HazardsDiagramState directly
 * along with an optional scale.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelsatro.golfpad.map.HazardsDiagramState
import com.pelsatro.golfpad.wear.utils.corutines.collectValueAsState

@Composable
fun FullHazardsDiagramView(modifier: Modifier, viewModel: HazardsDiagramViewModel) {
    // Only the current value is passed on, so callers that already hold a state can use the second
    // overload without a view model.
    val state = viewModel.hazardsDiagramState.collectValueAsState().value
    FullHazardsDiagramView(modifier, state)
}

@Composable
fun FullHazardsDiagramView(modifier: Modifier, state: HazardsDiagramState, scale: Float? = null) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HazardsTitle(
            modifier = Modifier.padding(top = 6.dp, bottom = 8.dp)
        )
        // wrapContentHeight lets the diagram take its own measured height instead of the column's
        // constraint. scale is passed through unchanged and may be null.
        HazardsDiagram(
            modifier = Modifier.wrapContentHeight(),
            state = state,
            scale = scale,
        )
        PlayerPosition(modifier = Modifier.align(Alignment.CenterHorizontally))
    }
}

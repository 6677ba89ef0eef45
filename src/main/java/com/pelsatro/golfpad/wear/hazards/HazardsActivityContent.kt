/*
 * Renders the hazards screen as a Wear Scaffold whose time text, position indicator and diagram
 * content share one scroll state, so scrolling the diagram also moves the indicator and time text;
 * the diagram also receives the focus requester that the effect below targets.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.wear.compose.material.Scaffold

@Suppress("ktlint:standard:function-naming", "ktlint:standard:multiline-expression-wrapping")
class HazardsActivityContent(
    private val activity: HazardsActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val scrollState = rememberScrollState()
        // Remembered so the same requester outlives recompositions and still refers to the one the
        // diagram attached.
        val focusRequester = remember { FocusRequester() }
        Scaffold(
            timeText = { HazardsTimeText(scrollState) },
            vignette = `ComposableSingletons$HazardsActivityKt`.`lambda-1`,
            positionIndicator = { HazardsPositionIndicator(scrollState) },
        ) { HazardsDiagramContent(scrollState, focusRequester, activity) }
        // Keyed on Unit, so focus is requested only once, after the first composition has composed
        // HazardsDiagramContent.
        LaunchedEffect(Unit) { requestHazardsFocus(focusRequester) }
    }
}

/*
 * Lays out the hazards screen as a scrolling column that holds the full hazards diagram and a done
 * button that finishes the activity. A centered message fades in when the view model reports that
 * there are no hazards. Touch scrolling and rotaryScrollable share the caller's ScrollState, and
 * the FocusRequester is passed to rotaryScrollable.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pelsatro.golfpad.wear.utils.rotaryScrollable

/** The main content for the HazardsDiagram screen. */
@Composable
fun HazardsDiagramContent(
    scrollState: ScrollState,
    focusRequester: FocusRequester,
    activity: HazardsActivity,
) {
    // viewModel() scopes the instance to the nearest ViewModelStoreOwner, so recompositions reuse
    // the same model.
    val model: HazardsDiagramViewModel = viewModel<HazardsDiagramViewModel>()
    // verticalScroll comes before padding, so the 22dp top inset scrolls with the content instead
    // of staying fixed.
    Column(
        modifier =
            Modifier
                .verticalScroll(state = scrollState)
                .rotaryScrollable(focusRequester, scrollState)
                .padding(top = 22.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FullHazardsDiagramView(Modifier.fillMaxWidth().wrapContentHeight(), model)
        DoneButton(onClick = { activity.finish() })
    }
    // The box fills the available space, so the message is centered apart from the scrolled
    // column.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        AnimatedVisibility(
            visible = model.noHazards.collectAsState(initial = false).value,
            enter = fadeIn(),
        ) {
            NoHazardsMessage()
        }
    }
}
